package com.weltatra.ztdh.app.base;

import androidx.viewbinding.ViewBinding;

/**
 * A page of a ViewPager2: its data is loaded when it is first shown ({@link #initData()}, then
 * {@link #lazyLoad()}), not when its view is made.
 */
public abstract class LazyViewPager2BaseFragment<VB extends ViewBinding> extends BaseFragment<VB> {
    private boolean loaded;

    @Override
    void start() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            initData();
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loaded = false;
    }

    /**
     * Loads the page's list the first time the page is shown.
     */
    public void lazyLoad() {
    }
}
