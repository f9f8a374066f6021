package tasks;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Runs once its views are laid out. Kind 2 widens the touch area of a small view (a check box) by
 * a margin on every side, through a touch delegate on its parent.
 */
public final class TouchAreaRunnable implements Runnable {
    public final View view;
    public final int margin;
    public final View parent;
    public final int kind;

    public TouchAreaRunnable(View view, int margin, View parent, int kind) {
        this.view = view;
        this.margin = margin;
        this.parent = parent;
        this.kind = kind;
    }

    @Override
    public void run() {
        Rect bounds = new Rect();
        view.getHitRect(bounds);
        bounds.left -= margin;
        bounds.top -= margin;
        bounds.right += margin;
        bounds.bottom += margin;
        parent.setTouchDelegate(new TouchDelegate(bounds, view));
    }
}
