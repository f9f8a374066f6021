/*
 * Hosts the app's bottom-tab home screen. It keeps five tab views in tabItems and five fragments
 * in tabFragments, at matching indexes; index 2 is the center slot, whose clicks go through
 * ivCenter. showTab swaps the visible fragment by hiding currentFragment, so initFragments must
 * have filled tabFragments and currentFragment before any tab switch. Event-bus handlers switch
 * tabs in place while the activity is resumed. Otherwise they relaunch it with a "type" extra,
 * which onNewIntent acts on after a 600 ms delay.
 */
package com.weltatra.ztdh.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.camera.core.impl.SharedRunnable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import app.cash.listeners.BackPressCallback;
import listeners.HeadBackDialogListener;
import listeners.HeadBackListener;
import listeners.InitCallback;
import app.cash.listeners.ItemClickListener;
import app.cash.listeners.ShortCoinSubscriber;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.CheckTypeBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.setting.YoungActivity;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcHomeBinding;
import com.weltatra.ztdh.app.fragment.HomeLocalFragment;
import com.weltatra.ztdh.app.fragment.MineFragment;
import com.weltatra.ztdh.app.fragment.MoneyFragment;
import com.weltatra.ztdh.app.fragment.collect.HomeTabCollectFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCPHBFragment;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;
import com.weltatra.ztdh.app.view.HomeTabItemView;
import com.tencent.mmkv.MMKV;

import app.ui.AppPopupManager;
import app.ui.ClickListenerHolder;

import helper.ResponseHelper;

import app.cash.handlers.ApiCallbackDispatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class HomeActivity extends BaseActivity<AcHomeBinding> {
    public static final int initialTab;
    /**
     * Bottom-bar views in display order; index 2 is a detached view made in code, so the indexes
     * here line up with tabFragments.
     */
    public HomeTabItemView[] tabItems;
    public Fragment[] tabFragments;
    /**
     * The fragment that the next showTab hides; it must always be the one currently shown in
     * homeTabContainer.
     */
    public Fragment currentFragment;
    public RecommendFragment recommendFragment;
    public HomeTabCollectFragment collectFragment;
    /**
     * Set in onResume and cleared in onPause; the event handlers use it to choose between
     * switching tabs now and relaunching this activity with an intent.
     */
    public boolean resumed = false;
    public long lastBackPressTime = 0L;
    public final BackPressCallback backPressCallback = new BackPressCallback(this, 0);

    static {
        initialTab = 0;
    }

    @Override
    public final void initHeadView(Bundle bundle) {
    }

    @Override
    public final void initView() {
        // A non-empty "YOUNG_PASS" in the default MMKV store sends the user to YoungActivity and
        // finishes this screen.
        if (!TextUtils.isEmpty(MMKV.defaultMMKV().getString("YOUNG_PASS", ""))) {
            startActivity(new Intent(this, YoungActivity.class));
            finish();
        }
        // Registered with this activity as lifecycle owner; onDestroy also removes it explicitly.
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);

        this.tabItems = new HomeTabItemView[]{
                this.mViewBinding.tab1,
                this.mViewBinding.tab2,
                new HomeTabItemView(mContext),
                this.mViewBinding.tab3,
                this.mViewBinding.tab4
        };

        int selectedColor = ContextCompat.getColor(mContext, R.color.main_important_color);
        int unselectedColor = ContextCompat.getColor(mContext, R.color.main_text_detail_color_night);

        // Slot 2 gets no colors or listener of its own; the center image view takes its clicks
        // instead.
        for (int i = 0; i < tabItems.length; i++) {
            if (i == 2) {
                this.mViewBinding.ivCenter.setOnClickListener(new com.google.android.material.datepicker.SharedClickListener(this, 3));
            } else {
                HomeTabItemView tabItem = tabItems[i];
                tabItem.setTextColor(selectedColor, unselectedColor);

                // Each item's listener captures its own index, for example 3 for tab3.
                final int index = i;
                tabItem.setOnClickListener(new ItemClickListener(this, tabItem, index, 0));
            }
        }
        AppHolder.instance.getSwitchConfig(new InitCallback(this, 1), false);
    }

    @Override
    public final void bodyMethod() {
        AppHolder.instance.getSwitchConfig(new InitCallback(this, 0), false);
        // Posting to the decor view queues the runnable on the main thread, so it runs after this
        // method returns rather than inline.
        getWindow().getDecorView().post(new SharedRunnable(this, 19));
    }

    /**
     * Fires several startup requests back to back without waiting for any of them; only the
     * hot-short result is delivered on the main thread.
     */
    public static void loadStartupData(HomeActivity activity) {
        AppPopupManager listeners = ClickListenerHolder.listeners;

        AppGlobals config = AppHolder.instance;
        config.getSwitchConfig(new ApiCallbackDispatcher(5, listeners, activity), false);
        activity.getType();
        config.refreshAd(null, true);
        config.fetchByKey("", null, true);
        config.getUserInfo(null, true);
        config.getApi().getHotShort().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HeadBackListener(config, 3), new ShortCoinSubscriber(19)).isDisposed();
    }

    private void getType() {
        // With no observeOn, the success handler runs on the io scheduler thread.
        getApiService().checkTypeList().subscribeOn(Schedulers.io()).subscribe(new HeadBackListener(this, 0), new ShortCoinSubscriber(0)).isDisposed();
    }

    /**
     * Stores the id of each list entry whose name equals "短剧" under "typeId" in mSetting; if
     * several entries match, the last one written wins. A failed response goes to
     * ResponseHelper.handleError instead.
     */
    public static void handleTypeList(HomeActivity activity, BaseResponse success) {
        if (ResponseHelper.isSuccess(success)) {
            List<CheckTypeBack> typeList = (List) success.getData();
            typeList.toString();
            for (CheckTypeBack item : typeList) {
                if (item.name.equals("短剧")) {
                    String id = item.id;
                    SharedPreferences.Editor editor = activity.mSetting.edit();
                    editor.putString("typeId", id);
                    editor.apply();
                }
            }
        } else {
            ResponseHelper.handleError(success);
        }
    }

    /**
     * Static bridges that let outside callback objects reach the private event-bus handlers.
     */
    public static void dispatchChooseClick(HomeActivity activity, String sip) {
        activity.onChooseClick(sip);
    }

    public static void dispatchFuliClick(HomeActivity activity, String sip) {
        activity.onFuliClick(sip);
    }

    /**
     * Fragment order matches tabItems. Only Recommend (index 1) is put in the container here, with
     * replace; every other tab is added lazily the first time showTab picks it.
     */
    public static void initFragments(HomeActivity activity) {
        activity.recommendFragment = new RecommendFragment();
        activity.collectFragment = new HomeTabCollectFragment();
        activity.tabFragments = new Fragment[]{new HomeLocalFragment(), activity.recommendFragment, new MoneyFragment(),
                activity.collectFragment, new MineFragment()};
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.homeTabContainer, activity.tabFragments[1]).commit();
        activity.currentFragment = activity.recommendFragment;
        activity.tabItems[1].setSelectStatus(true);
    }

    public static ViewBinding bindingOf(HomeActivity activity) {
        return activity.mViewBinding;
    }

    public static Context contextOf(HomeActivity activity) {
        return activity.mContext;
    }

    public static ViewBinding viewBindingOf(HomeActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding rootBindingOf(HomeActivity activity) {
        return activity.mViewBinding;
    }

    @Subscriber(tag = "goto_collect")
    private void gotoCollect(int index) {
        // Tab 3's view is selected first; deselectTabsExcept then clears every other selectable
        // tab.
        tabItems[3].setSelectStatus(true);
        deselectTabsExcept(3);
        showTab(3);
        // A first visit adds the tab now, so that its pager exists below.
        getSupportFragmentManager().executePendingTransactions();
        collectFragment.binding.viewPager2.setCurrentItem(index);
    }

    @Subscriber(tag = "fuli_task")
    private void onFuliClick(String sip) {
        // When the activity is paused, it relaunches itself with type "fuli". When resumed, it
        // switches straight to tab 2, whose placeholder view is never marked selected.
        if (!resumed) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("type", "fuli");
            startActivity(intent);
        } else {
            deselectTabsExcept(2);
            showTab(2);
        }
    }

    @Subscriber(tag = "watch_task")
    private void onChooseClick(String sip) {
        // Switches to Recommend, then picks a tab by title and a ranking page from sip; when not
        // resumed, sip is sent in the intent's "type" extra instead.
        if (resumed) {
            tabItems[1].setSelectStatus(true);
            deselectTabsExcept(1);
            showTab(1);
            // The Recommend tabs come with the server's sections: before they are built, the jump
            // waits for them.
            if (recommendFragment.binding.tabLayout.getTabCount() == 0) {
                final String wanted = sip;
                // The same sip is handed on through a posted runnable once the pager's adapter
                // changes, so it runs after the new adapter is in place.
                recommendFragment.binding.viewPagerList.addOnAdapterChangeListener((pager, before, after) -> pager.post(new HeadBackDialogListener(this, wanted, 1)));
                return;
            }
            // "title:page" selects a recommend tab and a page of the ranking list
            String sid = "0";
            // For example, "Drama:1" gives title "Drama" and sid "1". A sip with no colon keeps
            // sid "0", and any text after a second colon is ignored.
            if (sip.contains(":")) {
                String[] split = sip.split(":");
                sip = split[0];
                sid = split[1];
            }
            // Only the first matching title is selected; with no match the current tab stays.
            for (int i = 0; i < recommendFragment.tabTitles.length; i++) {
                if (sip.equals(recommendFragment.tabTitles[i])) {
                    recommendFragment.binding.tabLayout.getTabAt(i).select();
                    break;
                }
            }
            // The page is set on the fragment at position 1 of the Recommend tabs. An sid other
            // than "0" or "1" leaves its page as it was.
            JCPHBFragment pagerAdapter = (JCPHBFragment) recommendFragment.tabs.get(1);
            if (sid.equals("0")) {
                pagerAdapter.binding.viewPagerList.setCurrentItem(0, false);
            } else if (sid.equals("1")) {
                pagerAdapter.binding.viewPagerList.setCurrentItem(1, false);
            }
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("type", sip);
            startActivity(intent);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String type = intent.getStringExtra("type");
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("fuli")) {
                    // The platform calls onResume after onNewIntent, so the 600 ms delay places
                    // the handler after that call.
                    getWindow().getDecorView().postDelayed(new HeadBackDialogListener(this, type, 0), 600L);
                } else {
                    getWindow().getDecorView().postDelayed(new HeadBackDialogListener(this, type, 1), 600L);
                }
            }
        }
    }

    /**
     * Clears the selection on every tab except the center placeholder and index. It never selects
     * index itself; callers do that.
     */
    public final void deselectTabsExcept(int index) {
        int i = 0;
        while (true) {
            HomeTabItemView[] homeTabItemViewArr = this.tabItems;
            if (i < homeTabItemViewArr.length) {
                if (i != 2 && i != index) {
                    homeTabItemViewArr[i].setSelectStatus(false);
                }
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * Hides currentFragment, then shows the target, or adds it on its first visit, in one
     * transaction. The commit runs asynchronously, so the target's views may not exist until
     * pending transactions execute. Picking the current tab hides and shows the same fragment.
     */
    public final void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(currentFragment);
        Fragment targetFragment = tabFragments[index];
        if (targetFragment.isAdded()) {
            transaction.show(targetFragment);
        } else {
            transaction.add(R.id.homeTabContainer, targetFragment);
        }
        transaction.commit();
        currentFragment = targetFragment;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super drops the fragment state that super saved. A recreated activity
        // then restores no old fragments next to the fresh ones from initFragments.
        outState.clear();
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        backPressCallback.remove();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
