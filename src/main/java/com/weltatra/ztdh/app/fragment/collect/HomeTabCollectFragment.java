/*
 * Hosts three list pages in a ViewPager2 with matching tabs and a button that opens the batch edit
 * screen. The edit screen gets the shown page's position as its type. When it returns RESULT_OK,
 * the refresh method of the page shown at that moment reloads that page.
 */
package com.weltatra.ztdh.app.fragment.collect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.weltatra.ztdh.app.activity.collect.EditCollectActivity;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.databinding.FmHomeTabCollectBinding;

/**
 * Home's fourth tab: the collected (page 0), watched (1) and liked (2) titles. Its edit entry
 * opens the batch edit of the page shown; after a deletion that page loads again.
 */
public class HomeTabCollectFragment extends BaseFragment<FmHomeTabCollectBinding> {

    public static final String[] TITLES = {"收藏", "历史", "点赞"};
    public static final int REQUEST_EDIT = 1;

    /**
     * The pages are built once with this fragment, and the adapter hands back these same objects.
     * That is why onActivityResult can call their refresh methods directly.
     */
    public final CollectHomement collectPage = new CollectHomement();
    public final HistoryHomement historyPage = new HistoryHomement();
    public final DzHomement likePage = new DzHomement();

    @Override
    public void initView() {
        // Only the collect page gets a reference back to this fragment.
        collectPage.tabFragment = this;
        binding.viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0 maps to collectPage and 1 to historyPage; any other position (2 with
                // three titles) gets likePage.
                return position == 0 ? collectPage : position == 1 ? historyPage : likePage;
            }

            @Override
            public int getItemCount() {
                return TITLES.length;
            }
        });
        // With the limit equal to the page count (3), every page stays alive when scrolled out of
        // view.
        binding.viewPager2.setOffscreenPageLimit(TITLES.length);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager2,
                (tab, position) -> tab.setText(TITLES[position])).attach();
        binding.tvEdit.setOnClickListener(this::openEdit);
    }

    /**
     * EditCollectActivity takes the list as "type": 1 collects, 2 history, 3 likes.
     */
    public void openEdit(View view) {
        Intent intent = new Intent(context, EditCollectActivity.class);
        // The type is the page position plus one, e.g. current item 2 (likes) sends type 3.
        intent.putExtra("type", binding.viewPager2.getCurrentItem() + 1);
        startActivityForResult(intent, REQUEST_EDIT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from another request, or an edit left without RESULT_OK, leaves the pages as
        // they are.
        if (requestCode != REQUEST_EDIT || resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (binding.viewPager2.getCurrentItem()) {
            case 0:
                collectPage.refreshCollect();
                break;
            case 1:
                historyPage.refresh();
                break;
            default:
                likePage.refreshThumbsUp();
                break;
        }
    }
}
