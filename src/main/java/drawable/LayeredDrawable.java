package drawable;

import android.graphics.drawable.Drawable;

/**
 * A drawable made of layers drawn one over another.
 */
public interface LayeredDrawable {
    Drawable[] getLayers();

    Drawable getLayer(int index);
}
