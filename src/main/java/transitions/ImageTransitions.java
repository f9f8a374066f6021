package transitions;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import image.GlideUrlHelper;

/**
 * The name under which the video share sheet fades its picture in: see
 * {@link GlideUrlHelper#crossFade(int)}.
 */
public final class ImageTransitions {

    private ImageTransitions() {
    }

    public static DrawableTransitionOptions fade(int duration) {
        return GlideUrlHelper.crossFade(duration);
    }
}
