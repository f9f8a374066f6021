package com.weltatra.ztdh.app.activity.cash;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewbinding.ViewBinding;

import app.adapter.ActionCallback;

import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.databinding.AcMyIncomeBinding;
import com.weltatra.ztdh.app.fragment.IncomeListFragment;

import app.cash.handlers.MyIncomeClickListener;
import handlers.MyIncomeNavClickListener;
import app.cash.handlers.MyIncomePageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

import window.WindowUtil;

/**
 * 我的收益
 */
public class MyIncomeActivity extends BaseActivity<AcMyIncomeBinding> {

    /**
     * Index 0 is the type 1 income list and index 1 the type 2 list. selectFirstTab and
     * selectSecondTab depend on this order.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new MyIncomeClickListener(this, 0));
        mViewBinding.titleLayout.title.setText("我的收益");
        mViewBinding.tvWatch.setOnClickListener(new MyIncomeClickListener(this, 1));
        mViewBinding.coinTv.setOnClickListener(new MyIncomeNavClickListener(this, 0));
        mViewBinding.cashTv.setOnClickListener(new MyIncomeNavClickListener(this, 1));
    }

    public static void selectFirstTab(MyIncomeActivity activity) {
        activity.mViewBinding.viewPager2.setCurrentItem(0);
    }

    public static void selectSecondTab(MyIncomeActivity activity) {
        activity.mViewBinding.viewPager2.setCurrentItem(1);
    }

    public static Context getContext(MyIncomeActivity activity) {
        return activity.mContext;
    }

    /**
     * All six accessors here return the same binding.
     */
    public static ViewBinding getBindingAlt(MyIncomeActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding getBindingAltTwo(MyIncomeActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding getBinding(MyIncomeActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding getBindingAltThree(MyIncomeActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding bindingOf(MyIncomeActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding viewBindingOf(MyIncomeActivity activity) {
        return activity.mViewBinding;
    }

    @Override
    public final void initView() {
        // The two fragments differ only in the "type" argument, 1 or 2.
        Fragment fragment = new IncomeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);

        Fragment fragment1 = new IncomeListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 2);
        fragment1.setArguments(bundle1);

        fragments.add(fragment);
        fragments.add(fragment1);

        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // This must be assigned before setAdapter, because getCount reads fragmentList.
        adapter.fragmentList = fragments;
        mViewBinding.viewPager2.setAdapter(adapter);
        // Two pages with an offscreen limit of 1 keeps both pages attached.
        mViewBinding.viewPager2.setOffscreenPageLimit(1);
        mViewBinding.viewPager2.addOnPageChangeListener(new MyIncomePageChangeListener(this));
    }

    @Override
    public final void bodyMethod() {
        Logger logger = AppGlobals.logger;
        // This load passes true, while the first load in TXActivity.initView passes false.
        AppHolder.instance.getUserInfo(new ActionCallback(this, 4), true);
    }


    public class MyFragmentAdapter extends FragmentStatePagerAdapter {
        public List fragmentList;

        public MyFragmentAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public final int getCount() {
            return fragmentList.size();
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) fragmentList.get(position);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are kept instead of being destroyed
        }

    }

}
