/*
 * Hosts two charge-record lists in a swipeable pager. Each list is a ChargeListFragment whose
 * "type" argument is 1 or 2. Taps on coinTv and cashTv go to TabClickListener, and page swipes go
 * to PageChangeListener. switchToCoinTab and switchToCashTab select page 0 or page 1 directly.
 * MyFragmentAdapter serves pages from the fragments list built in initView.
 */
package com.weltatra.ztdh.app.activity.cash;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import handlers.PageChangeListener;
import handlers.TabClickListener;
import app.cash.listeners.ActionClickListener;

import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcChargerecordBinding;
import com.weltatra.ztdh.app.fragment.ChargeListFragment;

import java.util.ArrayList;
import java.util.List;

import window.WindowUtil;

public class ChargeRecordActivity extends BaseActivity<AcChargerecordBinding> {
    
    /**
     * List order is page order: index 0 is the type-1 list and index 1 is the type-2 list. The
     * adapter reads it by reference.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    
    @Override
    public final void bodyMethod() {

    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setLightStatusBar(getWindow(),false);
        // Back-button handling goes through ActionClickListener with code 2. The same class uses
        // code 1 in BalanceDetailActivity.
        mViewBinding.titleLayout.leftIv.setOnClickListener(new ActionClickListener(this, 2));
    }

    @Override
    public final void initView() {

        mViewBinding.coinTv.setOnClickListener(new TabClickListener(this, 0));
        mViewBinding.cashTv.setOnClickListener(new TabClickListener(this, 1));

        Fragment fragment = new ChargeListFragment();
        Bundle bundle = new Bundle();
        // The "type" argument is the only difference between the two fragments. Type 1 becomes
        // page 0 and type 2 becomes page 1.
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);

        Fragment fragment2 = new ChargeListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        fragment2.setArguments(bundle2);


        fragments.add(fragment);
        fragments. add(fragment2);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the fragment on the visible page
        // reaches the resumed state. The other stays at most started.
        MyFragmentAdapter fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(),FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Must be assigned before setAdapter, because getCount reads this list and a null list
        // would throw.
        fragmentAdapter.fragments = fragments;
        mViewBinding.viewPager2.setAdapter(fragmentAdapter);
        // A limit of 1 keeps the neighbouring page alive, so with two pages both fragments stay
        // created.
        mViewBinding.viewPager2.setOffscreenPageLimit(1);

        mViewBinding.viewPager2.addOnPageChangeListener(new PageChangeListener(this));


    }
    /**
     * Page 0 holds the type-1 list.
     */
    public static void switchToCoinTab(ChargeRecordActivity activity) {
        activity.mViewBinding.viewPager2.setCurrentItem(0);
    }

    /**
     * Page 1 holds the type-2 list.
     */
    public static void switchToCashTab(ChargeRecordActivity activity) {
        activity.mViewBinding.viewPager2.setCurrentItem(1);
    }

    public class MyFragmentAdapter extends FragmentStatePagerAdapter{

        public List fragments;

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }
        /**
         * The empty body skips the base class's removal of the page's fragment.
         */
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {

        }

        public MyFragmentAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }
    }

}
