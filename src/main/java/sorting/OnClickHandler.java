/*
 * Lazily creates one handler whose messages and posted tasks run one after another on its own
 * background thread, named apm-track.
 */
package sorting;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The background handler of the crash monitor's file work.
 */
public final class OnClickHandler extends Handler {
    private static OnClickHandler instance;

    private OnClickHandler(HandlerThread thread) {
        super(thread.getLooper());
    }

    public static synchronized OnClickHandler getInstance() {
        // The method is synchronized, so two first callers can't start two threads.
        if (instance == null) {
            HandlerThread thread = new HandlerThread("apm-track");
            thread.start();
            instance = new OnClickHandler(thread);
        }
        return instance;
    }
}
