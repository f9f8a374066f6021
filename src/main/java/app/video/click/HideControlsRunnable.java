package app.video.click;

import android.view.View;

import com.weltatra.ztdh.app.video.TikTokView;

/**
 * Fades out the seek bar of a playing short video's overlay, a while after it was shown; the next
 * play-state change shows it again. Each of TikTokView's constructors makes one, marked with the
 * kind of that constructor; all do the same.
 */
public final class HideControlsRunnable implements Runnable {
    public final TikTokView view;
    public final int kind;

    public HideControlsRunnable(TikTokView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.seekBar.startAnimation(view.fadeOutAnimation);
        view.seekBar.setVisibility(View.INVISIBLE);
    }
}
