package tasks;

import android.view.View;

import com.weltatra.ztdh.app.fragment.recommend.HomeRecommendFragment;

/**
 * A delayed step of the recommend page: kind 9 hides the "continue watching" bar a minute after
 * the page opened, as its close button does.
 */
public final class RunnableTask implements Runnable {
    public final HomeRecommendFragment fragment;
    public final int kind;

    public RunnableTask(HomeRecommendFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.binding != null) {
            fragment.binding.llBottom.setVisibility(View.GONE);
        }
    }
}
