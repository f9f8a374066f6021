package image;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Glide transitions of the app's pictures.
 */
public final class GlideUrlHelper {

    private GlideUrlHelper() {
    }

    /**
     * Fades the loaded picture in over duration milliseconds.
     */
    public static DrawableTransitionOptions crossFade(int duration) {
        return DrawableTransitionOptions.withCrossFade(duration);
    }
}
