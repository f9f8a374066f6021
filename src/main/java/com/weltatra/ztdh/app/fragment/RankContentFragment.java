/*
 * Runs the ranking screen: a tab strip over a ViewPager2 with one RankHomement page per ranking
 * type. loadData loads the type list and asks for platform info. loadTypes draws tabs at once from
 * the list cached in default shared preferences, then requests the fresh list, whose results go to
 * RankResponseConsumer objects. setupTabs builds the pages, sharing one RecycledViewPool created
 * in initView, links them to the tabs and styles the tab views. The root view returned to the
 * system is the load-state layout created in onCreateView.
 */
package com.weltatra.ztdh.app.fragment;

import loader.LoadService;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.adapter.RetryListener;
import app.cash.listeners.ApiResultCallback;
import app.handler.RankResponseConsumer;
import handler.RankTabSelectedListener;
import app.hub.MultiHandler;

import com.google.android.material.carousel.SharedListCallback;
import com.google.android.material.datepicker.SharedClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.kingja.loadsir.core.LoadLayout;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.PlatFormBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.video.ActionRunnable;
import com.weltatra.ztdh.app.activity.video.ShareTaskDialog;
import com.weltatra.ztdh.app.permission.App;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.databinding.FragmentRankBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import helper.AdParams;

public class RankContentFragment extends BaseFragment<FragmentRankBinding> {

    public static final int DEFAULT_TAB = 0;

    /**
     * Replaced by whatever the cache returns, which may be null; setupTabs reads it by index, so
     * it must match the tabs being built.
     */
    public List<CheckTypeBack> typeList = new ArrayList<>();
    public RecyclerView.RecycledViewPool viewPool;
    public ShareTaskDialog rankHelper;
    public PlatFormBack platformInfo;
    public LoadService loadService;

    @Override
    public final void initView() {
        binding.titleLayout.leftIv.setVisibility(View.GONE);
        binding.titleLayout.title.setText("排行榜");
        binding.titleLayout.rightIv.setImageResource(R.drawable.icon_share_white);
        binding.titleLayout.rightIv.setOnClickListener(new SharedClickListener(this, 9));

        // setupTabs hands this pool to every page, so it must be created before tabs are built;
        // pages then reuse item views across types.
        viewPool = new RecyclerView.RecycledViewPool();
    }


    @Override
    public final void loadData() {
        loadTypes();

        platformInfo = AppHolder.instance.getPlatform(new ApiResultCallback(this, 3), false);
    }


    public final void loadTypes() {
        // When a cached list exists, the tabs appear before the network answers; the request below
        // is sent either way.
        typeList = AdParams.loadTypeCache(PreferenceManager.getDefaultSharedPreferences(App.instance));
        if (typeList != null) {
            binding.hit.setVisibility(View.VISIBLE);
            setupTabs();
        }
        api().checkTypeList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new RankResponseConsumer(this, 0),
                        new RankResponseConsumer(this, 1)).isDisposed();
    }


    public final void setupTabs() {
        // Each page gets its type id as the "typeId" argument and the shared view pool. Every call
        // builds new pages and a new adapter, replacing the previous ones.
        ArrayList<RankHomement> list = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            RankHomement fragment = new RankHomement();
            Bundle fragmentArgs = new Bundle();
            fragmentArgs.putString("typeId", typeList.get(i).id);
            fragment.setArguments(fragmentArgs);
            fragment.recycledViewPool = viewPool;
            list.add(fragment);
        }
        MyPagerAdapterList adapter = new MyPagerAdapterList(this);
        adapter.fragmentList = list;
        binding.viewPagerList.setAdapter(adapter);
        // Setting the offscreen limit to the type count keeps every page alive once created, so
        // switching tabs does not rebuild them.
        binding.viewPagerList.setOffscreenPageLimit(typeList.size());

        new TabLayoutMediator(binding.tabLayout, binding.viewPagerList,
                new SharedListCallback(this, 18)).attach();


        binding.tabLayout.addOnTabSelectedListener(new RankTabSelectedListener(this));
        // The default tab is selected before the custom views are made, so isSelected below shows
        // the right initial state: white title with the tag shown for the selected tab, grey with
        // the tag hidden for the others.
        binding.tabLayout.getTabAt(DEFAULT_TAB).select();

        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                View customTabView = LayoutInflater.from(context).inflate(R.layout.item_rank_tablayout, null);
                TextView tabTitle = customTabView.findViewById(R.id.tab_title);
                View tabTag = customTabView.findViewById(R.id.vw_tag);
                tabTitle.setText(typeList.get(i).name);

                if (tab.isSelected()) {
                    tabTitle.setTextColor(Color.WHITE);
                    tabTag.setVisibility(View.VISIBLE);
                } else {
                    tabTitle.setTextColor(Color.parseColor("#6f6f6f"));
                    tabTag.setVisibility(View.INVISIBLE);
                }
                tab.setCustomView(customTabView);
            }
        }

        binding.getRoot().post(new ActionRunnable(this, 6));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wraps the normal content view in the load-state container and returns its layout as the
        // fragment's root, so loading and error screens take the content's place; retries go
        // through a RetryListener bound to this fragment.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        loadService = MultiHandler.getInstance().wrapTarget(contentView, new RetryListener(this, 13));
        return (LoadLayout) loadService.loadLayout;
    }

    /**
     * Serves prebuilt fragments from fragmentList by position, so fragmentList must be set before
     * the adapter is attached to the pager.
     */
    public class MyPagerAdapterList extends FragmentStateAdapter {

        public List<RankHomement> fragmentList;

        public MyPagerAdapterList(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public MyPagerAdapterList(Fragment fragment) {
            super(fragment);
        }

        @Override
        public final Fragment createFragment(int position) {
            return fragmentList.get(position);
        }

        @Override
        public final int getItemCount() {
            return fragmentList.size();
        }
    }
}
