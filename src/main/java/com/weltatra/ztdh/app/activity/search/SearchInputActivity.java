/*
 * Search screen: it can prefill the search field from a "word" extra, loads the list of search
 * types, and builds one SearchFragment page and one styled tab for each type. It also shows a
 * filtered list of search suggestions under the field. onTipsLoaded refills filteredTips and marks
 * the query for highlighting; onTipClicked puts the chosen value in the field and hides the list.
 * Typing passes through a 300 ms debounce before the observer sees it. saveSearchHistory keeps a
 * ';'-separated history in mSetting and skips exact duplicates. State that other code reads lives
 * in public fields such as currentTabIndex, currentFragment and showTips.
 */
package com.weltatra.ztdh.app.activity.search;

import app.util.CommonUtils;

import helper.ResponseHelper;
import helper.AdParams;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.carousel.SharedListCallback;
import com.google.android.material.tabs.TabLayout;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.SearchTipsBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.adapter.RcAdapterWholeChange;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcSearchinputBinding;
import com.weltatra.ztdh.app.fragment.SearchFragment;

import app.idle.SearchInputRequestListener;
import app.idle.SearchInputClickListener;
import app.idle.SearchInputEditorListener;
import app.idle.SearchInputTabListener;
import app.idle.SearchInputPageListener;

import app.listener.CooperateTextWatcher;

import apm.util.LoadingDialog;

import toast.ToastUtils;

import app.ui.VideoHelper;

import app.rx.SearchTextObservable;
import app.rx.SearchTextObserver;

import window.WindowUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchInputActivity extends BaseActivity<AcSearchinputBinding> {
    /**
     * Replaced wholesale in onTypeListLoaded with one SearchFragment per type; it is a raw list,
     * so readers cast its items to SearchFragment.
     */
    public ArrayList fragments = new ArrayList();
    public RcAdapterWholeChange tipsAdapter;
    public int currentTabIndex;
    public SearchFragment currentFragment;
    public String searchType;
    public String keyword;
    /**
     * Unfiltered suggestions from the last successful response; cleared and refilled on each
     * success, never merged with older results.
     */
    public ArrayList<SearchTipsBack> allTips = new ArrayList<>();
    /**
     * Final and refilled in place rather than reassigned; it is the list given to tipsAdapter in
     * initView and the one onTipClicked indexes by position.
     */
    public final ArrayList<SearchTipsBack> filteredTips = new ArrayList<>();
    /**
     * Search types from the server; tab i and fragment i both correspond to entry i of this list.
     */
    public final ArrayList<CheckTypeBack> typeList = new ArrayList<>();
    /**
     * Starts true; within this class only onTipClicked changes it, setting it to false.
     */
    public boolean showTips = true;

    /**
     * position indexes filteredTips, so it must come from the current filtered list; a value out
     * of range throws IndexOutOfBoundsException.
     */
    public static void onTipClicked(SearchInputActivity activity, int position) {
        CommonUtils.hideKeyboard((Activity) activity.mContext);
        // Cleared before setText, so the flag is already false when setText notifies the text
        // watchers added in initHeadView.
        activity.showTips = false;
        activity.mViewBinding.etContent.setText(activity.filteredTips.get(position).value);
        // Puts the cursor after the inserted text; for example, the tip "hello" leaves the cursor
        // at 5.
        activity.mViewBinding.etContent.setSelection(activity.filteredTips.get(position).value.length());
        activity.mViewBinding.recyclerview.setVisibility(View.GONE);
    }

    /**
     * query must be non-null because it is compared with equals. Matching uses String.contains, so
     * it is case-sensitive and can match anywhere: query "ab" over tips "abc", "xyz", "cab" keeps
     * "abc" and "cab" and sets "ab" as the highlight.
     */
    public static void onTipsLoaded(SearchInputActivity activity, String query, BaseResponse response) {
        if (ResponseHelper.isSuccess(response)) {
            activity.allTips.clear();
            activity.allTips.addAll((Collection) response.getData());
            activity.filteredTips.clear();
            // An empty query keeps every tip and clears the highlight by setting highlightText to
            // null.
            if (query.equals("")) {
                activity.filteredTips.addAll(activity.allTips);
                activity.tipsAdapter.highlightText = null;
                activity.tipsAdapter.notifyDataSetChanged();
            } else {
                // 只保留包含输入内容的提示
                for (SearchTipsBack tips : activity.allTips) {
                    if (tips.value.contains(query)) {
                        activity.filteredTips.add(tips);
                    }
                }
                activity.tipsAdapter.highlightText = query;
                activity.tipsAdapter.notifyDataSetChanged();
            }
        } else {
            ResponseHelper.handleError(response);
        }
        // Runs after both the success and the error-response branches, so the dialog closes
        // whatever the response says.
        LoadingDialog.dismiss();
    }

    /**
     * Needs at least one type, since fragments.get(0) below throws on an empty list. typeList is
     * appended to, not cleared, before the fragments are rebuilt from it.
     */
    public static void onTypeListLoaded(SearchInputActivity activity, BaseResponse response) {
        if (ResponseHelper.isSuccess(response)) {
            ((List) response.getData()).toString();
            activity.typeList.addAll((Collection) response.getData());
            activity.fragments = new ArrayList();
            for (int i = 0; i < activity.typeList.size(); i++) {
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", activity.typeList.get(i).id);
                searchFragment.setArguments(bundle);
                activity.fragments.add(searchFragment);
            }
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment reaches
            // the resumed state; offscreen pages stop at started.
            SearchInputFragmentAdapter adapter = new SearchInputFragmentAdapter(activity.getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            adapter.fragments = activity.fragments;
            activity.mViewBinding.viewPagerList.setAdapter(adapter);
            // Keeps one page on each side of the current page alive.
            activity.mViewBinding.viewPagerList.setOffscreenPageLimit(1);
            // Creates one tab per adapter page, in order, which is why tab i can be labelled from
            // typeList.get(i) below. The adapter supplies no page titles, so the names shown come
            // only from the custom views set in the loop.
            activity.mViewBinding.tabLayout.setupWithViewPager(activity.mViewBinding.viewPagerList);
            activity.mViewBinding.tabLayout.addOnTabSelectedListener(new SearchInputTabListener(activity));
            activity.mViewBinding.tabLayout.addOnTabSelectedListener(new SearchInputPageListener(activity));
            activity.currentTabIndex = 0;
            activity.currentFragment = (SearchFragment) activity.fragments.get(0);
            // Tab 0 is selected before the custom views are built, so the loop styles tab 0 as the
            // selected tab.
            activity.mViewBinding.tabLayout.getTabAt(0).select();
            for (int i = 0; i < activity.mViewBinding.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = activity.mViewBinding.tabLayout.getTabAt(i);
                if (tab != null) {
                    View tabView = LayoutInflater.from(activity.mContext).inflate(R.layout.item_rank_tablayout, null);
                    TextView tabTitle = tabView.findViewById(R.id.tab_title);
                    View tabTag = tabView.findViewById(R.id.vw_tag);
                    tabTitle.setText(activity.typeList.get(i).name);
                    // The selected tab gets the main night colour, bold text and a visible tag.
                    // Other tabs get the detail colour, normal weight and an INVISIBLE tag, which
                    // still takes up its layout space.
                    if (tab.isSelected()) {
                        tabTitle.setTextColor(activity.getColor(R.color.main_text_color_night));
                        tabTag.setVisibility(View.VISIBLE);
                        tabTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        tabTitle.setTextColor(activity.getColor(R.color.main_text_detail_color_night));
                        tabTag.setVisibility(View.INVISIBLE);
                        tabTitle.setTypeface(Typeface.DEFAULT);
                    }
                    tab.setCustomView(tabView);
                }
            }
        } else {
            ResponseHelper.handleError(response);
        }
        LoadingDialog.dismiss();
    }

    /**
     * Same handling as onTypeListError: log the stack trace, show a generic network toast and
     * close the dialog.
     */
    public static void onTipsError(SearchInputActivity activity, Throwable e) {
        e.printStackTrace();
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    public static void onTypeListError(SearchInputActivity activity, Throwable e) {
        e.printStackTrace();
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * The history is one string under "union_search_history", with words joined by ';'. Each word
     * is an exact, case-sensitive match: with "cat;dog", "dog" returns without saving, while "do"
     * is passed to AdParams.appendSearchHistory. An empty or missing history skips the check.
     */
    public static void saveSearchHistory(SearchInputActivity activity, String word) {
        String history = activity.mSetting.getString("union_search_history", "");
        if (!TextUtils.isEmpty(history)) {
            // 已存在的搜索词不再重复保存
            String[] words = history.split(";");
            for (int i = 0; i < words.length; i++) {
                if (word.equals(words[i])) {
                    return;
                }
            }
        }
        AdParams.appendSearchHistory(activity.mSetting, word);
    }

    @Override
    public final void bodyMethod() {

    }

    @Override
    public final void initView() {
        // The "word" extra is optional; when present it prefills the field and puts the cursor at
        // its end.
        keyword = getIntent().getStringExtra("word");
        if (!TextUtils.isEmpty(keyword)) {
            mViewBinding.etContent.setText(keyword);
            mViewBinding.etContent.setSelection(keyword.length());
        }
        // The suggestion list starts hidden.
        mViewBinding.recyclerview.setVisibility(View.GONE);

        // Fetched on the io scheduler and delivered on the main thread because the callbacks build
        // views. In subscribe, the first listener receives the response and the second receives
        // any error.
        getApiService().checkTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchInputRequestListener(this, 0), new SearchInputRequestListener(this, 1));
        tipsAdapter = new RcAdapterWholeChange(filteredTips);
        tipsAdapter.setOnItemClickListener(new SharedListCallback(this, 11));
        tipsAdapter.setEmptyView(R.layout.view_common_empty);
        VideoHelper.setupLinearRecycler(mViewBinding.recyclerview);
        mViewBinding.recyclerview.setAdapter(tipsAdapter);
    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setFitsSystemWindows(getWindow(), false);

        mViewBinding.ivBack.setOnClickListener(new SearchInputClickListener(this, 0));
        mViewBinding.tvSearch.setOnClickListener(new SearchInputClickListener(this, 1));
        mViewBinding.etContent.setOnEditorActionListener(new SearchInputEditorListener(this));
        mViewBinding.ivClear.setOnClickListener(new SearchInputClickListener(this, 2));

        mViewBinding.etContent.addTextChangedListener(new CooperateTextWatcher(this, 3));
        EditText etContent = mViewBinding.etContent;
        if (etContent == null) {
            throw new NullPointerException("view == null");
        }
        // debounce emits only after 300 ms with no new value, so typing "abc" quickly gives one
        // emission, "abc"; skip(1) then drops the first value that gets through. debounce runs its
        // timer on RxJava's computation scheduler, so observeOn(mainThread) comes before the
        // observer.
        new SearchTextObservable(etContent)
                .debounce(300, TimeUnit.MILLISECONDS) // 300ms防抖动
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchTextObserver(this, 3));
    }

    /**
     * Reads the field directly, so it reflects every edit at once, without the debounce.
     */
    public final String getSearchText() {
        return mViewBinding.etContent.getText().toString();
    }

    /**
     * Pager adapter over a list set from outside: fragments must be assigned before the adapter is
     * attached, because getCount reads it and a null list throws.
     */
    public static class SearchInputFragmentAdapter extends FragmentStatePagerAdapter {

        public List fragments;

        public SearchInputFragmentAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        /**
         * Empty override: pages that leave the offscreen range are not removed by the base class.
         */
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
        }

    }
}
