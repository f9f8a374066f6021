package androidx.media3.common.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The app's list item animation (an R8 class placed in this package), posted once a list is laid
 * out: the rows on screen fade in one after another.
 */
public final class ListFadeInRunnable implements Runnable {
    public final int kind;
    public final RecyclerView recyclerView;
    public final BaseQuickAdapter adapter;

    public ListFadeInRunnable(int kind, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        this.kind = kind;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            child.setAlpha(0f);
            child.animate().alpha(1f).setStartDelay(i * 30L).setDuration(300L).start();
        }
    }
}
