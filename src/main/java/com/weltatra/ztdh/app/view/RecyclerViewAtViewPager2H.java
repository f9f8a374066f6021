package com.weltatra.ztdh.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list placed on a page of a horizontal ViewPager2. A sideways move scrolls the list
 * as long as it can still scroll that way; at either end, or on a mostly vertical move, the
 * gesture goes back to the parents, so the pager turns the page once the list is exhausted.
 */
public class RecyclerViewAtViewPager2H extends RecyclerView {
    private final int touchSlop;
    private float startX;
    private float startY;

    public RecyclerViewAtViewPager2H(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerViewAtViewPager2H(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewAtViewPager2H(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX() - startX;
                float dx = Math.abs(moveX);
                float dy = Math.abs(ev.getY() - startY);
                if (dx > touchSlop || dy > touchSlop) {
                    // A finger moving left scrolls the content towards its end (direction 1).
                    boolean keep = dx > dy && canScrollHorizontally(moveX < 0 ? 1 : -1);
                    getParent().requestDisallowInterceptTouchEvent(keep);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
