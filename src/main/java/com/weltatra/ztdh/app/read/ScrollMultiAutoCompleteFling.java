/*
 * Steps a fling on ScrollMultiAutoCompleteTextView once per animation frame. run reads the current
 * Y of the OverScroller, scrolls by the change since lastCurrY, and reschedules itself while the
 * scroller is still moving. The running and pendingRun flags make any scheduleRun issued during
 * run wait until run finishes.
 */
package com.weltatra.ztdh.app.read;

import android.view.View;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

public final class ScrollMultiAutoCompleteFling implements Runnable {
    public int lastCurrY;
    public final OverScroller scroller;
    public final ScrollMultiAutoCompleteTextView view;
    public boolean pendingRun = false;
    public boolean running = false;

    public ScrollMultiAutoCompleteFling(ScrollMultiAutoCompleteTextView view) {
        this.view = view;
        this.scroller = new OverScroller(view.getContext(), view.scrollInterpolator);
    }

    public final void scheduleRun() {
        if (this.running) {
            this.pendingRun = true;
        }
        else {
            View view = this.view;
            // Removing first keeps at most one pending post of this runnable.
            view.removeCallbacks(this);
            ViewCompat.postOnAnimation(view, this);
        }
    }

    @Override
    public final void run() {
        this.pendingRun = false;
        this.running = true;
        OverScroller overScroller = this.scroller;
        if (overScroller.computeScrollOffset()) {
            int currY = overScroller.getCurrY();
            int deltaY = currY - this.lastCurrY;
            // lastCurrY advances even when the step is clamped or skipped, so the remainder is
            // dropped rather than applied on the next frame.
            this.lastCurrY = currY;
            ScrollMultiAutoCompleteTextView scrollMultiAutoCompleteTextView = this.view;
            // Clamp the scroll step to the range [0, maxScrollY].
            if (deltaY < 0 && scrollMultiAutoCompleteTextView.getScrollY() > 0) {
                // Example: scrollY 30 and deltaY -50 scroll by -30, stopping at 0.
                scrollMultiAutoCompleteTextView.scrollBy(0, Math.max(deltaY, -scrollMultiAutoCompleteTextView.getScrollY()));
            }
            else {
                if (deltaY > 0) {
                    int scrollY = scrollMultiAutoCompleteTextView.getScrollY();
                    int maxScrollY = scrollMultiAutoCompleteTextView.maxScrollY;
                    if (scrollY < maxScrollY) {
                        // Example: scrollY 90, maxScrollY 100 and deltaY 25 scroll by 10.
                        scrollMultiAutoCompleteTextView.scrollBy(0, Math.min(deltaY, maxScrollY - scrollMultiAutoCompleteTextView.getScrollY()));
                    }
                }
            }
            scheduleRun();
        }
        this.running = false;
        if (this.pendingRun) {
            scheduleRun();
        }
    }
}
