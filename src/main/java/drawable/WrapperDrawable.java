package drawable;

import android.graphics.drawable.Drawable;

/**
 * A drawable that draws through another one.
 */
public interface WrapperDrawable {
    Drawable getWrappedDrawable();
}
