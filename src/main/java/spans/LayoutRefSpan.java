package spans;

import android.text.Layout;

import java.lang.ref.WeakReference;

/**
 * A span that remembers the layout its text is drawn with.
 */
public class LayoutRefSpan {
    public final WeakReference<Layout> layoutRef;

    public LayoutRefSpan(Layout layout) {
        this.layoutRef = new WeakReference<>(layout);
    }
}
