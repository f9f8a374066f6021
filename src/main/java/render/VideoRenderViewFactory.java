package render;

/**
 * The short-video render views as the paid-drama player names them: see TikTokRenderViewFactory.
 */
public class VideoRenderViewFactory extends TikTokRenderViewFactory {

    public VideoRenderViewFactory(int kind) {
        super(kind);
    }
}
