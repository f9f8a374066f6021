/*
 * Hosts the five ranking pages in a ViewPager with a TabLayout on top. initView creates one
 * JCPHBCommonFragment per title and passes its position as "index", so each page queries its own
 * ranking endpoint. It then links the tabs to the pager, selects DEFAULT_POSITION, and gives every
 * tab a custom view painted for its initial selection. styleTab repaints a tab's custom view from
 * its selected state, and PhbTabListener is attached to tab changes. Last, initView asks AppHolder
 * for platform data through ActionCallback built with 25.
 */
package com.weltatra.ztdh.app.fragment.recommend;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.adapter.ActionCallback;

import com.google.android.material.tabs.TabLayout;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.LazyViewPager2BaseFragment;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.databinding.FmHomePhbBinding;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.recommend.PhbTabListener;

/**
 * 排行榜
 */
public class JCPHBFragment extends LazyViewPager2BaseFragment<FmHomePhbBinding> {


    /**
     * Tab selected when the page opens.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * The same tab, under the name ActionCallback reads.
     */
    public static final int mode = DEFAULT_POSITION;

    public final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Sized 5 to match the five fragments built in initView; the same titles label the custom tab
     * views by position.
     */
    public final String[] tabTitles = new String[5];

    @Override
    public final void initView() {

        // 初始化标题数组
        tabTitles[0] = "实时热榜";
        tabTitles[1] = "口碑榜";
        tabTitles[2] = "热搜榜";
        tabTitles[3] = "剧单榜";
        tabTitles[4] = "新剧榜";

        // 初始化 Fragment 列表
        for (int i = 0; i < 5; i++) {
            JCPHBCommonFragment fragment = new JCPHBCommonFragment();
            Bundle bundle = new Bundle();
            // Read back by JCPHBCommonFragment as rankIndex, so position i queries ranking
            // endpoint i.
            bundle.putInt("index", i);
            bundle.putString("name", tabTitles[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // 设置 ViewPager 适配器
        MyFragmentAdapter fragmentAdapter = new MyFragmentAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Must be set before setAdapter, because getCount reads this list.
        fragmentAdapter.fragments = fragments;
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state; the others stop at started.
        binding.viewPagerList.setAdapter(fragmentAdapter);
        binding.viewPagerList.setOffscreenPageLimit(1);


        //tablayout
        binding.tabLayout.setupWithViewPager(binding.viewPagerList);
        binding.tabLayout.addOnTabSelectedListener(new PhbTabListener(this));
        // Selected before the custom views are built, so tab.isSelected() in the loop below
        // already reflects the default.
        binding.tabLayout.getTabAt(DEFAULT_POSITION).select();

        // 动态设置 Tab 和选中状态
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                // Inflated without a parent; the tab adopts it through setCustomView.
                View customView = LayoutInflater.from(context).inflate(R.layout.item_phb_tablayout, null);

                TextView title = customView.findViewById(R.id.tab_title);
                View viewTag = customView.findViewById(R.id.vw_tag);

                title.setText(tabTitles[i]);

                // 初始化 Tab 的选中状态
                if (tab.isSelected()) {
                    title.setTextColor(getResources().getColor(R.color.main_important_color));
                    viewTag.setVisibility(View.VISIBLE);

                } else {
                    title.setTextColor((Color.parseColor("#6f6f6f")));
                    viewTag.setVisibility(View.INVISIBLE);
                }

                tab.setCustomView(customView);
            }
        }

        AppHolder.instance.getPlatform(new ActionCallback(this, 25), false);
    }

    /**
     * Static, taking the fragment only for its resources, and does nothing when the tab has no
     * custom view. A selected tab gets size 14, bold, the accent color and a visible underline;
     * any other tab gets regular weight, the detail color and a hidden underline.
     */
    public static void styleTab(JCPHBFragment carouselFragment, TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tabText = customView.findViewById(R.id.tab_title);
            tabText.setTextSize(14);

            //选中加粗
            TextPaint tp = tabText.getPaint();
            tp.setFakeBoldText(tab.isSelected());

            //颜色处理
            boolean selected = tab.isSelected();
            int textColor = selected ? R.color.main_important_color : R.color.main_text_detail_color_night;
            tabText.setTextColor(carouselFragment.getResources().getColor(textColor));

            // 动态显示或隐藏下划线
            View viewTag = customView.findViewById(R.id.vw_tag);
            viewTag.setVisibility(tab.isSelected() ? View.VISIBLE : View.INVISIBLE);

        }
    }


    @Override
    public final void initData() {

    }

    /**
     * Serves pages from a prebuilt list. destroyItem has an empty body, so the base class never
     * removes a page that leaves the offscreen range, and its fragment stays in place.
     */
    public class MyFragmentAdapter extends FragmentStatePagerAdapter {
        public List<Fragment> fragments;

        public MyFragmentAdapter(@NonNull @NotNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public final int getCount() {
            // fragments must be assigned before the pager asks for the count.
            return fragments.size();
        }

        @NonNull
        @NotNull
        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public final void destroyItem(@NonNull @NotNull ViewGroup container, int position, @NonNull @NotNull Object object) {

        }


    }


}
