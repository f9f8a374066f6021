package spans;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * A span that remembers the text view showing its text.
 */
public class ViewRefSpan {
    public final WeakReference<TextView> viewRef;

    public ViewRefSpan(TextView view) {
        this.viewRef = new WeakReference<>(view);
    }
}
