package app.timer;

import android.os.Handler;
import android.os.Looper;

import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

import java.util.TimerTask;

/**
 * One second of the Recommend page's insert-ad countdown (run by its Timer): when adCountdown
 * reaches 0 the insert ad is loaded on the main thread and the countdown starts over from the
 * length it had when the task was made.
 */
public final class CountdownTask extends TimerTask {
    public final RecommendFragment fragment;
    public final int kind;
    /** Seconds between two ads. */
    public final int period;

    public CountdownTask(RecommendFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
        this.period = fragment.adCountdown;
    }

    @Override
    public void run() {
        fragment.adCountdown--;
        if (fragment.adCountdown > 0) {
            return;
        }
        fragment.adCountdown = period;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.isAdded()) {
                fragment.loadIndexAd();
            }
        });
    }
}
