package render;

/**
 * The short-video render views as the home feed names them: see TikTokRenderViewFactory.
 */
public class VideoRenderFactory extends TikTokRenderViewFactory {

    public VideoRenderFactory(int kind) {
        super(kind);
    }
}
