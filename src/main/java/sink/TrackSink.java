package sink;

import android.content.Context;

/**
 * Tells whether the user limited ad tracking.
 */
public interface TrackSink {
    boolean isTrackingLimited(Context context);
}
