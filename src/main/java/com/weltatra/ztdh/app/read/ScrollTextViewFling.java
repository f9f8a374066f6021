/*
 * Animates a fling on ScrollTextView. Each frame, run takes the new Y from the OverScroller,
 * applies the difference from lastCurrY as a clamped scrollBy, and asks for another frame while
 * computeScrollOffset reports motion. A scheduleRun made inside run only sets pendingRun, and run
 * posts itself after clearing running.
 */
package com.weltatra.ztdh.app.read;

import android.view.View;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

public final class ScrollTextViewFling implements Runnable {

    public final ScrollTextView view;
    public int lastCurrY;
    public final OverScroller scroller;
    public boolean pendingRun = false;
    public boolean running = false;

    public ScrollTextViewFling(ScrollTextView view) {
        this.view = view;
        // The scroller uses the scrollInterpolator the view held at construction, so replacing it
        // on the view later does not affect this scroller.
        this.scroller = new OverScroller(view.getContext(), view.scrollInterpolator);
    }

    public final void scheduleRun() {
        if (this.running) {
            this.pendingRun = true;
        }
        else {
            View view = this.view;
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
            this.lastCurrY = currY;
            ScrollTextView scrollTextView = this.view;
            // Clamp the scroll step to the range [0, maxScrollY].
            if (deltaY < 0 && scrollTextView.getScrollY() > 0) {
                // Example: scrollY 40 and deltaY -100 scroll by -40, stopping at the top.
                scrollTextView.scrollBy(0, Math.max(deltaY, -scrollTextView.getScrollY()));
            }
            else {
                if (deltaY > 0) {
                    int scrollY = scrollTextView.getScrollY();
                    int maxScrollY = scrollTextView.maxScrollY;
                    if (scrollY < maxScrollY) {
                        // Example: scrollY 95, maxScrollY 100 and deltaY 20 scroll by 5.
                        scrollTextView.scrollBy(0, Math.min(deltaY, maxScrollY - scrollTextView.getScrollY()));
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
