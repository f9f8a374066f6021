/*
 * Builds the RecommendFragment pager once a Boolean result arrives (kind 0), or shows the error
 * state when the stream fails (any other kind). When the result is true, a MyFragmentAdapter over
 * fragment.tabs is attached to viewPagerList, the tab layout is linked to it, a
 * RecommendTabListener is added, the first tab is selected, and every tab gets a custom view drawn
 * in its current selection state. A false result or an error shows ErrorCallback.
 */
package app.recommend;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

import toast.ToastUtils;

import io.reactivex.functions.Consumer;

public final class RecommendTabsConsumer implements Consumer {
    public final int kind;
    public final RecommendFragment fragment;

    public RecommendTabsConsumer(RecommendFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0: {
                // A null emission cannot be unboxed, so the value must be a real Boolean.
                Boolean isVip = (Boolean) o;
                if (isVip) {
                    fragment.loadService.showSuccess();
                    // 添加内容
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the
                    // resumed state. Neighbouring pages kept by the offscreen limit stay only
                    // started.
                    RecommendFragment.MyFragmentAdapter mAdapter = new RecommendFragment.MyFragmentAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                    mAdapter.fragments = fragment.tabs;
                    //配置适配器
                    fragment.binding.viewPagerList.setAdapter(mAdapter);
                    //设置预创建页面数量
                    fragment.binding.viewPagerList.setOffscreenPageLimit(1);
                    // 与ViewPager关联
                    fragment.binding.tabLayout.setupWithViewPager(fragment.binding.viewPagerList);
                    // 添加tab切换监听事件
                    fragment.binding.tabLayout.addOnTabSelectedListener(new RecommendTabListener(fragment));
                    // 选中第一个
                    fragment.binding.tabLayout.getTabAt(0).select();
                    // 为每个Tab设置自定义布局
                    for (int i = 0; i < fragment.binding.tabLayout.getTabCount(); i++) {
                        // The custom views are built after tab 0 is selected, so isSelected()
                        // already reports the initial choice. For example, with three tabs, tab 0
                        // gets the selected duanju icon, tab 1 the plain paihangbang icon, and tab
                        // 2 no icon.
                        TabLayout.Tab tab = fragment.binding.tabLayout.getTabAt(i);
                        if (tab != null) {
                            // The layout is inflated without a parent, and the tab takes ownership
                            // of it through setCustomView.
                            View customView = LayoutInflater.from(fragment.context).inflate(R.layout.item_recommend_tablayout, null);
                            TextView tabTitle = customView.findViewById(R.id.tab_title);
                            ImageView tab_img = customView.findViewById(R.id.tab_img);
                            View bg = customView.findViewById(R.id.bg);
                            // tabTitles is indexed by tab position, so it needs an entry for every
                            // tab the pager produces.
                            tabTitle.setText(fragment.tabTitles[i]);
                            if (i == 0) {
                                tab_img.setVisibility(View.VISIBLE);
                                tab_img.setImageResource(tab.isSelected() ? R.drawable.ic_jc_duanju_select : R.drawable.ic_jc_duanju);
                            } else if (i == 1) {
                                tab_img.setVisibility(View.VISIBLE);
                                tab_img.setImageResource(tab.isSelected() ? R.drawable.ic_jc_paihangbang_select : R.drawable.ic_jc_paihangbang);
                            } else
                                tab_img.setVisibility(View.GONE);
                            // These selected states reflect only the initial selection. Later
                            // switches are restyled through RecommendTabListener, which calls
                            // RecommendFragment.styleTab.
                            bg.setSelected(tab.isSelected());
                            tabTitle.setTextColor(tab.isSelected() ? Color.WHITE : fragment.getResources().getColor(R.color.main_text_detail_color_night));
                            tabTitle.setTypeface(tab.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                            tab.setCustomView(customView);
                        }
                    }
                } else {
                    // A false result shows the error view and leaves the pager without an adapter.
                    fragment.loadService.showCallback(ErrorCallback.class);
                }
                break;
            }
            default: {
                // A stream error gets the same error view as a false result, plus a network toast.
                Throwable e = (Throwable) o;
                e.printStackTrace();
                fragment.loadService.showCallback(ErrorCallback.class);
                ToastUtils.show(fragment.context, "网络异常，请稍后再试");
                break;
            }
        }
    }
}
