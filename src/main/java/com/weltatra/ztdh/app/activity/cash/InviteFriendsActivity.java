/*
 * Shows the invite-friends screen: a title bar and buttons with click handlers, a two-page pager
 * of invite lists, and coin and cash totals loaded from the server. initHeadView wires the views,
 * initView builds the two list fragments and the pager, and bodyMethod requests the totals.
 * updateTotals writes a totals response into two text views. The static helpers take the activity
 * as an argument, so other classes can switch tabs, open the income screen and reach the context
 * and view binding. The fragments list is shared between the activity and its pager adapter.
 */
package com.weltatra.ztdh.app.activity.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.media3.extractor.mp4.OutlinedHelpers;
import androidx.viewbinding.ViewBinding;

import listeners.UpdateTotalsConsumer;
import app.cash.listeners.ShortCoinSubscriber;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.InvitateTotalBean;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcInviteFriendsBinding;
import com.weltatra.ztdh.app.fragment.InviteListFragment;

import handlers.InviteFriendsNavClickListener;
import app.cash.handlers.InviteFriendsClickListener;
import app.cash.handlers.InviteFriendsPageChangeListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import window.WindowUtil;

/**
 * 邀请好友
 */
public class InviteFriendsActivity extends BaseActivity<AcInviteFriendsBinding> {
    public static final Logger logger = LoggerFactory.getLogger(InviteFriendsActivity.class);

    public final ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setLightStatusBar(getWindow(), false);
        // Each InviteFriendsClickListener or InviteFriendsNavClickListener gets this activity and
        // an integer code, and the code is what tells apart the views that share one listener
        // class (0, 1 and 2 here).
        mViewBinding.titleLayout.leftIv.setOnClickListener(new InviteFriendsClickListener(this, 0));
        mViewBinding.titleLayout.title.setText("邀请好友");
        mViewBinding.tvInvite.setOnClickListener(new InviteFriendsClickListener(this, 1));
        mViewBinding.tvInviteTip.setOnClickListener(new InviteFriendsClickListener(this, 2));
        mViewBinding.coinTv.setOnClickListener(new InviteFriendsNavClickListener(this, 0));
        mViewBinding.cashTv.setOnClickListener(new InviteFriendsNavClickListener(this, 1));
        mViewBinding.tvWatch.setOnClickListener(new InviteFriendsNavClickListener(this, 2));
    }

    public static void openMyIncomeActivity(InviteFriendsActivity activity) {
        activity.startActivity(new Intent(activity.mContext, MyIncomeActivity.class));
    }

    /**
     * Position 0 is the type-1 list and position 1 the type-2 list because initView adds the
     * fragments in that order, so these two helpers depend on that order.
     */
    public static void selectFirstTab(InviteFriendsActivity activity) {
        activity.mViewBinding.viewPager2.setCurrentItem(0);
    }

    public static void selectSecondTab(InviteFriendsActivity activity) {
        activity.mViewBinding.viewPager2.setCurrentItem(1);
    }

    /**
     * Each accessor below returns the activity's own mContext or mViewBinding unchanged, and
     * several names give the same object.
     */
    public static Context contextOf(InviteFriendsActivity activity) {
        return activity.mContext;
    }

    public static ViewBinding binding(InviteFriendsActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding viewBinding(InviteFriendsActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding getBinding(InviteFriendsActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding getViewBinding(InviteFriendsActivity activity) {
        return activity.mViewBinding;
    }

    @Override
    public final void initView() {
        // The "type" argument is the only difference between the two pages: 1 for the first tab, 2
        // for the second.
        Fragment fragment = new InviteListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);

        Fragment fragment1 = new InviteListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 2);
        fragment1.setArguments(bundle1);

        fragments.add(fragment);
        fragments.add(fragment1);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed, and the
        // other page is held at the started state.
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // fragmentList has to be assigned before setAdapter, because the pager asks for getCount,
        // and getCount reads this list with no null check.
        adapter.fragmentList = fragments;
        mViewBinding.viewPager2.setAdapter(adapter);
        // A limit of 1 with only two pages keeps both fragments alive whichever tab is shown.
        mViewBinding.viewPager2.setOffscreenPageLimit(1);
        mViewBinding.viewPager2.addOnPageChangeListener(new InviteFriendsPageChangeListener(this));
    }

    @Override
    public final void bodyMethod() {
        // The request runs on the io scheduler and delivers on the main thread, so the success
        // handler can touch views directly. UpdateTotalsConsumer (code 1) gets the response and
        // ShortCoinSubscriber (code 3) the error.
        getApiService().getFundInvitateTotal()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UpdateTotalsConsumer(this, 1), new ShortCoinSubscriber(3))
                .isDisposed();
    }

    public static void updateTotals(InviteFriendsActivity activity, BaseResponse<InvitateTotalBean> responseList) {
        // Only code 200 changes the screen, and any other code leaves the previous texts in place.
        // On 200, getData() is dereferenced with no null check.
        if (responseList.getCode() == 200) {
            TextView tvCoin = activity.mViewBinding.tvCoin;
            OutlinedHelpers.appendAndSetText(new StringBuilder(), responseList.getData().coinTotal, "", tvCoin);
            activity.mViewBinding.tvMoney.setText(responseList.getData().cashTotal);
        }
    }

    public class MyFragmentAdapter extends FragmentStatePagerAdapter {
        /**
         * A raw list set by initView, and its order is the pager order that getCount and getItem
         * read.
         */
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

    /**
     * The same accessors under the names the listeners call them by.
     */
    public static Context getContext(InviteFriendsActivity activity) {
        return contextOf(activity);
    }

    public static ViewBinding getBindingAlt(InviteFriendsActivity activity) {
        return binding(activity);
    }

    public static ViewBinding getBindingAltTwo(InviteFriendsActivity activity) {
        return viewBinding(activity);
    }

    public static ViewBinding getBindingAltThree(InviteFriendsActivity activity) {
        return getViewBinding(activity);
    }
}
