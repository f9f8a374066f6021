/*
 * Builds the home screen as a ViewPager holding an optional DJX feed page and two local
 * short-video pages. initView wires search and three tab clicks, asks AppHolder for a switch
 * config through an ActionCallback, and queues an IdleDispatcher on the main looper. initPages, a
 * static builder given the show flag, fills the pager. When show is true the HomeFragment is page
 * 0 and the pager opens on page 1; otherwise only the two local pages exist. Showing and hiding
 * this fragment adds or removes the coin reward icon on the activity's decor view.
 */
package com.weltatra.ztdh.app.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.adapter.ActionCallback;

import app.cash.listeners.ActionClickListener;

import handler.RxConsumer;
import handler.TabClickListener;

import app.idle.IdleDispatcher;

import app.ui.VideoHelper;

import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.databinding.FragmentLocalHomeBinding;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

public class HomeLocalFragment extends BaseFragment<FragmentLocalHomeBinding> {

    /**
     * Order sets pager positions: with show it is [HomeFragment, mode 0, mode 1], without it [mode
     * 0, mode 1]. initPages only appends to it.
     */
    public final ArrayList fragments = new ArrayList<>();

    public LocalShortVideoFragment firstFragment;

    public LocalShortVideoFragment secondFragment;

    public boolean showCsj;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void initData() {

    }

    @Override
    public final void initView() {

        binding.search.setOnClickListener(new ActionClickListener(this, 17));
        binding.csjTv.setOnClickListener(new TabClickListener(this, 0));
        binding.hotTv.setOnClickListener(new TabClickListener(this, 1));
        binding.goodTv.setOnClickListener(new TabClickListener(this, 2));

        Logger logger = AppGlobals.logger;
        AppHolder.instance.getSwitchConfig(new ActionCallback(this, 22), false);
        // The IdleDispatcher runs once the main message queue has no pending work, after this
        // setup finishes.
        Looper.myQueue().addIdleHandler(new IdleDispatcher(this, 1));
    }

    public static void initPages(HomeLocalFragment fragment, boolean show) {
        fragment.showCsj = show;
        // The feed page and its tab exist only when the switch says to show them.
        if (show) {
            HomeFragment homeFragment = new HomeFragment();
            fragment.fragments.add(homeFragment);
            fragment.binding.csjTv.setVisibility(View.VISIBLE);
            fragment.binding.csjHot.setVisibility(View.INVISIBLE);
        }
        fragment.firstFragment = new LocalShortVideoFragment();
        Bundle args = new Bundle();
        args.putInt("mode", 0);
        fragment.firstFragment.setArguments(args);
        // Only the mode 0 page starts with resumePending set; the mode 1 page starts with it
        // cleared.
        fragment.firstFragment.resumePending = true;
        fragment.secondFragment = new LocalShortVideoFragment();
        Bundle args2 = new Bundle();
        args2.putInt("mode", 1);
        fragment.secondFragment.setArguments(args2);
        fragment.secondFragment.resumePending = false;
        fragment.fragments.add(fragment.firstFragment);
        fragment.fragments.add(fragment.secondFragment);
        // Built with fragment.new because MyFragmentAdapter is an inner class. Behaviour 1 is
        // FragmentStatePagerAdapter's resume-only-current-fragment mode, so only the page on
        // screen reaches resumed.
        MyFragmentAdapter pagerAdapter = fragment.new MyFragmentAdapter(fragment.getChildFragmentManager(), 1);
        // Must be assigned before setAdapter, because getCount and getItem read this list with no
        // null check.
        pagerAdapter.pages = fragment.fragments;
        fragment.binding.viewPager.setAdapter(pagerAdapter);
        // Keeps one neighbour on each side of the current page built.
        fragment.binding.viewPager.setOffscreenPageLimit(1);
        fragment.binding.viewPager.addOnPageChangeListener(new RxConsumer(fragment, show));
        if (show) {
            // With the feed at position 0, position 1 is the mode 0 local page, so that page opens
            // first.
            fragment.binding.viewPager.setCurrentItem(1);
        }
        // Position 0 with false is passed to show the reward icon over the whole window's decor
        // view.
        VideoHelper.showCoinRewardAsync(0, false, (ViewGroup) fragment.getActivity().getWindow().getDecorView());
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view re-adds the reward icon; hiding removes it from the same decor
        // view.
        if (!hidden) {
            VideoHelper.showCoinRewardAsync(0, false, (ViewGroup) getActivity().getWindow().getDecorView());
        } else {
            VideoHelper.removeTaskIcon((ViewGroup) getActivity().getWindow().getDecorView());
        }
    }

    /**
     * Pages come straight from the shared list, so positions follow the order described for the
     * fragments field.
     */
    public class MyFragmentAdapter extends FragmentStatePagerAdapter {
        public List<Fragment> pages;

        // pages are kept alive instead of being destroyed
        @Override
        public final void destroyItem(ViewGroup viewGroup, int position, Object object) {

        }

        public MyFragmentAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public final int getCount() {
            return pages.size();
        }

        @Override
        public final Fragment getItem(int position) {
            return pages.get(position);
        }
    }
}
