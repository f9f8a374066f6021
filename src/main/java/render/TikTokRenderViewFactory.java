package render;

import android.content.Context;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * Makes the render views of the short-video players: a portrait video fills the page (cropped at
 * the sides), a landscape one keeps its whole picture. The kind marks the screen that made it.
 */
public class TikTokRenderViewFactory extends RenderViewFactory {
    public final int kind;

    public TikTokRenderViewFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TextureRenderView(context) {
            @Override
            public void setVideoSize(int videoWidth, int videoHeight) {
                super.setVideoSize(videoWidth, videoHeight);
                setScaleType(videoHeight > videoWidth ? VideoView.SCREEN_SCALE_CENTER_CROP : VideoView.SCREEN_SCALE_DEFAULT);
            }
        };
    }
}
