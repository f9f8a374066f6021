/*
 * Runs the search screen. Setup wires the buttons and the input field, shows saved search history
 * from preferences, and requests hot-search words plus three ranking lists. It then shows either a
 * picture banner from the picture config or an SDK express banner. Typed text is debounced and
 * passed to SearchTextObserver, and tip responses go through filterTips, which rebuilds searchTips
 * in place for searchAdapter. Each rank response adds one card to the shared rankItems list,
 * re-sorts it and refreshes hotAdapter. Most callbacks are static helpers that take the activity
 * as their first argument.
 */
package com.weltatra.ztdh.app.activity.search;

import app.util.CommonUtils;

import config.AdConfigReader;

import config.PicConfigUtil;

import toast.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.camera2.interop.RowClickListener;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.media3.datasource.cache.RankTypeComparator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.CheckTypePageBean;
import com.library.net.bean.HotSearchBack;
import com.library.net.bean.ListBack;
import com.library.net.bean.PicParamsBean;
import com.library.net.bean.SearchTipsBack;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.adapter.RcAdapterWholeChange;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcSearchBinding;

import app.listener.CooperateTextWatcher;

import app.idle.CoinRewardRunnable;
import app.idle.RxConsumer;
import app.idle.DramaDetailCompanion;
import app.idle.OnClickHandler;
import app.idle.DramaListenerWrapper;
import app.idle.HistoryResponseHandler;
import app.idle.AdModeInitializer;
import app.idle.BannerAdListener;

import app.click.HistoryClickListener;

import app.error.ErrorConsumer;

import io.github.xiaofeidev.round.RoundImageView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

import app.ui.VideoHelper;

import apm.util.LoadingDialog;

import helper.AdParams;

import app.rx.SearchTextObservable;
import app.rx.SearchTextObserver;

import helper.ResponseHelper;

import util.ViewUtils;

import window.WindowUtil;

//搜索页面
public class SearchActivity extends BaseActivity<AcSearchBinding> {

    /**
     * Bound to the searchTips list and created in initView, so it is null until initView has run.
     */
    public RcAdapterWholeChange searchAdapter;
    /**
     * Shows one card per entry of rankItems. The rank callbacks call notifyDataSetChanged on it,
     * so it must be assigned before they run.
     */
    public HotAdapter hotAdapter;


    @Override
    public final void bodyMethod() {

    }

    /**
     * Raw list of HotSearchBack entries. loadHotSearches replaces it wholesale with the response
     * data rather than filling it.
     */
    public List hotSearches = new ArrayList<>();


    /**
     * Wires the back, search, clear and close-ad buttons and the keyboard action. It applies an
     * optional hint passed in the intent, then starts the debounced text stream that drives search
     * suggestions.
     */
    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setFitsSystemWindows(getWindow(), false);
        //设置返回按钮
        mViewBinding.ivBack.setOnClickListener(new DramaListenerWrapper(this, 0));
        // Each listener wrapper gets the activity and a distinct index. Those indices must stay
        // paired with the views they are attached to.
        mViewBinding.tvSearch.setOnClickListener(new DramaListenerWrapper(this, 1));
        mViewBinding.ivSearchClear.setOnClickListener(new DramaListenerWrapper(this, 2));

        // The editor-action listener is given the activity; handleEditorAction shows how an IME
        // search action maps to a tap on tvSearch.
        mViewBinding.etText.setOnEditorActionListener(new RxConsumer(this));
        mViewBinding.ivClear.setOnClickListener(new DramaListenerWrapper(this, 3));
        //关闭广告位
        mViewBinding.ivClosead.setOnClickListener(new DramaListenerWrapper(this, 4));
        //获取传入进来的key
        String key = getIntent().getStringExtra("key");
        // A null or empty extra leaves the hint from the layout unchanged.
        if (!TextUtils.isEmpty(key)) {
            //如果传入进来的key不为空，就把key设置为默认搜索词
            mViewBinding.etText.setHint(key);
        }
        // post queues the runnable on the view's message queue, so it runs only after this setup
        // has finished and the view is attached.
        mViewBinding.etText.post(new androidx.camera.core.impl.SharedRunnable(this, 25));
        mViewBinding.etText.addTextChangedListener(new CooperateTextWatcher(this, 2));

        EditText etText = mViewBinding.etText;
        // Guards the binding's field before the observable wraps it, so a missing view fails here
        // with a clear message.
        if (etText == null) {
            throw new NullPointerException("view == null");
        }
        // debounce emits a value only after 300 ms without further changes. Typing "a" then "ab"
        // within 300 ms yields just "ab". skip(1) drops the first value that gets through, and
        // observeOn moves delivery to the main thread so the observer can touch views.
        new SearchTextObservable(etText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchTextObserver(this, 2));

    }

    /**
     * Rebuilds the history chips from a single preferences string whose entries are joined by ';'.
     * It is called from initView and again from every onResume.
     */
    public final void showSearchHistory() {
        String result = mSetting.getString("union_search_history", "");
        // An empty stored string hides the whole section instead of showing an empty container.
        if (TextUtils.isEmpty(result)) {
            mViewBinding.layoutSearchHistory.setVisibility(View.GONE);
        } else {
            mViewBinding.layoutSearchHistory.setVisibility(View.VISIBLE);
            // String.split drops trailing empty strings, so "a;b;" gives two entries. A doubled
            // ";;" in the middle still produces an empty chip.
            String[] split = result.split(";");
            //展示历史搜索记录
            mViewBinding.searchContainer.removeAllViews();

            // Walks the array backwards so the last stored entry is shown first. For "a;b;c" the
            // chips appear as c, b, a.
            for (int i = split.length - 1; i >= 0; i--) {
                String txt = split[i];
                View searchHistoryItem = View.inflate(mContext, R.layout.item_search_history, null);
                TextView txtSearchKey = searchHistoryItem.findViewById(R.id.txtSearchKey);
                txtSearchKey.setText(txt);
                // Each chip's listener captures its own text, so a tap acts on that entry rather
                // than on the current input.
                txtSearchKey.setOnClickListener(new HistoryClickListener(3, this, txt));
                mViewBinding.searchContainer.addView(searchHistoryItem);
            }
        }
    }

    /**
     * Creates the lists, fires the network requests and picks the banner type. Because results are
     * observed on the main thread, their callbacks run only after this method returns, when both
     * adapters are already assigned.
     */
    @Override
    public final void initView() {
        //展示历史搜索记录
        showSearchHistory();
        //发起请求，加载热搜数据
        getApiService().hotSearch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CoinRewardRunnable(this, 0), new CoinRewardRunnable(this, 1));
        // The rank cards scroll horizontally, and each card holds its own vertical list built in
        // HotAdapter.convert.
        mViewBinding.hotList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapter wraps the rankItems instance itself, so the rank callbacks only add to that
        // list and never replace it.
        hotAdapter = new HotAdapter(rankItems);
        mViewBinding.hotList.setAdapter(hotAdapter);
        // One parameter object is shared by all three rank requests: page size 10 and an empty
        // condition.
        CheckTypePageBean searchParams = new CheckTypePageBean();
        searchParams.pageNum = pageIndex;
        searchParams.pageSize = 10;
        searchParams.condition = new CheckTypePageBean.ConditionBean();
        getApiService().hotSearchRank(searchParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CoinRewardRunnable(this, 2), new ErrorConsumer(5))
                .isDisposed();
        getApiService().realHotRank(searchParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CoinRewardRunnable(this, 3), new ErrorConsumer(6))
                .isDisposed();
        getApiService().newDramaRank(searchParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CoinRewardRunnable(this, 4), new ErrorConsumer(7))
                .isDisposed();
        Logger logger = AppGlobals.logger;
        AppGlobals globals = AppHolder.instance;
        // When the config value for BANNER/SEARCH is anything other than "1", including when it is
        // missing, the picture banner path is taken. The value "1" selects the SDK express banner
        // instead.
        if (!"1".equals(AdConfigReader.getValue(globals.userInfo, "BANNER", "SEARCH", AdParams.getConfig(mSetting)))) {
            PicParamsBean bannerBean = PicConfigUtil.find(globals.userInfo, "SREACH_PAGE", AdParams.getPhotoAds(mSetting));
            // With no matching picture entry the banner area is hidden and nothing is loaded.
            if (bannerBean != null) {
                mViewBinding.rlBanner.setVisibility(View.VISIBLE);
                mViewBinding.ivClosead.setVisibility(View.VISIBLE);
                // Fixes the banner container's aspect ratio, so a width of 792 px gives a height
                // of 304 px.
                ConstraintLayout.LayoutParams flp = (ConstraintLayout.LayoutParams) mViewBinding.content.getLayoutParams();
                flp.dimensionRatio = "792:304";
                mViewBinding.content.setLayoutParams(flp);
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setOnClickListener(new AdModeInitializer(this, bannerBean));

                // The ad is reported with its id before the image request starts, so the report
                // does not depend on the image loading.
                globals.reportAd(0, bannerBean.ad.id);
                RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(bannerBean.ad.url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.shape_default_6dp);
                // Converts 6 dp to pixels for the corner radius; on a density-3 screen this is 18
                // px.
                int dp = ViewUtils.dp2px(mContext, 6.0f);
                // The request is center-cropped and then rounded, and it cross-fades over 300 ms
                // into the new ImageView.
                androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300, requestBuilder.transform(new CenterCrop(), new RoundedCorners(dp)), imageView);

                // Clears the container so that only this banner view is inside it.
                mViewBinding.content.removeAllViews();
                mViewBinding.content.addView(imageView);
            } else {
                mViewBinding.rlBanner.setVisibility(View.GONE);
            }
        } else {

            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
            // Requests an image of screen width minus 32 dp by 170 dp. On a 1080 px, density-3
            // screen that is 984 × 510 px.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdConfigReader.getAdId("BANNER", "SERACH_BANNER_AD_ID", AdParams.getAdIdConfig(mSetting)))
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(ViewUtils.getScreenWidth(mContext) - ViewUtils.dp2px(mContext, 32), ViewUtils.dp2px(mContext, 170))
                    .build();
            // The listener gets the activity. attachExpressAd is the step that mounts
            // activity.expressAd into the same content container the picture banner uses.
            mTTAdNative.loadBannerExpressAd(adSlot, new BannerAdListener(this));
        }

        //初始化adapter
        searchAdapter = new RcAdapterWholeChange(searchTips);
        searchAdapter.setOnItemClickListener(new com.google.android.material.carousel.SharedListCallback(this, 10));
        VideoHelper.setupLinearRecycler(mViewBinding.recyclerview);
        //空布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_common_empty, null);
        // Shown by the adapter whenever searchTips is empty, for example after a filter that
        // matches nothing.
        searchAdapter.setEmptyView(inflate);
        mViewBinding.recyclerview.setAdapter(searchAdapter);


    }

    /**
     * Adds a term to the stored history unless an identical entry already exists. The match is
     * exact and case-sensitive, so "Drama" and "drama" are both kept.
     */
    public static void saveSearchHistory(SearchActivity searchActivity, String name) {
        String result = searchActivity.mSetting.getString("union_search_history", "");
        if (!TextUtils.isEmpty(result)) {
            String[] split = result.split(";");
            for (int i = 0; i < split.length; i++) {
                // With history "a;b", saving "b" returns here and leaves both the order and the
                // content unchanged, while "c" reaches the append below.
                if (name.equals(split[i])) {
                    return;
                }
            }
        }
        AdParams.appendSearchHistory(searchActivity.mSetting, name);
    }

    /**
     * Renders one ranking card per HistoryResponseHandler, with a title and background chosen by
     * rankType and a nested list of videos.
     */
    public class HotAdapter extends BaseQuickAdapter<HistoryResponseHandler, BaseViewHolder> {

        public final int itemWidth;

        public HotAdapter(ArrayList list) {

            super(R.layout.item_search_hot_list, list);
            // Width is the screen minus 52 dp, split into sixths, times five. At 1080 px and
            // density 3 this is (1080 - 156) / 6 * 5 = 154 * 5 = 770 px. The integer division
            // truncates before the multiply.
            itemWidth = (ViewUtils.getScreenWidth(SearchActivity.this) - ViewUtils.dp2px(SearchActivity.this, 52)) / 6 * 5;
        }

        @Override
        public final void convert(BaseViewHolder holder, HistoryResponseHandler item) {
            View content = holder.getView(R.id.content);
            // The width is only reset when it differs. Before the first layout getWidth is 0, so
            // the first bind always sets it.
            if (content.getWidth() != itemWidth) {
                ViewGroup.LayoutParams lp = content.getLayoutParams();
                lp.width = itemWidth;
                content.setLayoutParams(lp);
            }
            TextView title = holder.getView(R.id.title);
            RecyclerView list = holder.getView(R.id.list);
            RoundImageView topBg = holder.getView(R.id.topBg);
            Context context = getContext();
            // A new layout manager and adapter are created on every bind. Nested scrolling is
            // turned off so the inner list does not scroll on its own inside the card.
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setNestedScrollingEnabled(false);
            HotItemAdapter adapter = new HotItemAdapter(item.videos, item.rankType);
            adapter.setOnItemClickListener(new RowClickListener(24, this, item));
            list.setAdapter(adapter);
            // Only types 1, 2 and 3 set the title and background. Any other value keeps whatever a
            // recycled holder showed before.
            if (item.rankType == 1) {
                title.setText("热搜榜");
                topBg.setImageResource(R.drawable.shape_linear_orgin);
            } else if (item.rankType == 2) {
                title.setText("实时热榜");
                topBg.setImageResource(R.drawable.shape_linear_blue);
            } else if (item.rankType == 3) {
                title.setText("新剧榜");
                topBg.setImageResource(R.drawable.shape_linear_green);
            }
        }
    }

    /**
     * Filled by the three append callbacks in whatever order their responses arrive, and read by
     * hotAdapter.
     */
    public final ArrayList rankItems = new ArrayList();

    /**
     * Renders one video row in a ranking card. The rankType passed in decides which counter,
     * colour and icon the row shows.
     */
    public class HotItemAdapter extends BaseQuickAdapter<VideoBack, BaseViewHolder> {

        public final int rankType;

        public HotItemAdapter(ArrayList list, int rankType) {

            super(R.layout.item_search_hot, list);
            this.rankType = rankType;
        }

        @Override
        public final void convert(BaseViewHolder baseViewHolder, VideoBack item) {
            TextView num = (TextView) baseViewHolder.getView(R.id.tv_num);
            // Type 1 shows the search count, type 2 the hot value and type 3 the play count. Any
            // other type leaves tv_num as the recycled holder had it.
            if (rankType == 1) {
                num.setTextColor(Color.parseColor("#FF8400"));
                num.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_search_hot), null, null, null);
                num.setText("搜索" + VideoHelper.formatCount(item.hotSreachNum));
            } else if (rankType == 2) {
                num.setTextColor(Color.parseColor("#FF4000"));
                num.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_phb_hot), null, null, null);
                num.setText("热门值" + VideoHelper.formatCount(item.hotNum));
            } else if (rankType == 3) {
                num.setTextColor(Color.parseColor("#4571FB"));
                num.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_search_now), null, null, null);
                num.setText(VideoHelper.formatCount(item.playNum) + "人看过");
            }
            ImageView iv = baseViewHolder.getView(R.id.iv_video);
            SearchActivity activity = SearchActivity.this;
            // A null cover is replaced by an empty string, so the load gets no usable source and
            // the placeholder is what the row shows.
            RequestBuilder<Drawable> requestBuilder = Glide.with(SearchActivity.readContext(activity)).as(Drawable.class);
            androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300,
                    requestBuilder.load(item.cover == null ? "" : item.cover)
                            .override(iv.getWidth(), iv.getHeight())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.shape_default_6dp)
                            .transform(new CenterCrop(), new RoundedCorners(ViewUtils.dp2px(SearchActivity.contextFrom(activity), 6))), iv);
            baseViewHolder.setText(R.id.tv_name, item.name);
        }
    }

    /**
     * Filtered tips shown by searchAdapter. The field is final and shared with the adapter, so it
     * must be changed with clear and add, never reassigned.
     */
    public final ArrayList searchTips = new ArrayList();
    /**
     * applyTipSuggestion sets this to false just before it writes the tip text into the field from
     * code.
     */
    public boolean shouldSearchOnInput = true;
    /**
     * Set outside this class's shown code. attachExpressAd mounts it and onDestroy destroys it.
     */
    public TTNativeExpressAd expressAd;

    /**
     * Applies the tapped tip. It hides the tip list and the keyboard, writes the tip into the
     * field, moves the cursor to the end, then clicks tvSearch so the search runs through the
     * normal button path. position must be a valid index into searchTips.
     */
    public static void applyTipSuggestion(SearchActivity activity, int position) {
        activity.mViewBinding.recyclerview.setVisibility(View.GONE);
        //隐藏软键盘
        CommonUtils.hideKeyboard((Activity) activity.mContext);
        activity.shouldSearchOnInput = false;
        activity.mViewBinding.etText.setText(((SearchTipsBack) activity.searchTips.get(position)).value);
        activity.mViewBinding.etText.setSelection(((SearchTipsBack) activity.searchTips.get(position)).value.length());
        activity.mViewBinding.tvSearch.performClick();
    }

    //搜索建议
    public ArrayList allSearchTips = new ArrayList();

    public static final int DEFAULT_INDEX = 0;

    /**
     * Wraps the real-time ranking as a type-2 card. The list is re-sorted after every add, so the
     * final card order comes from the comparator rather than from arrival order. A response that
     * is not successful adds nothing.
     */
    public static void appendRealHotRank(SearchActivity activity, BaseResponse response) {
        //返回码
        if (ResponseHelper.isSuccess(response)) {
            ListBack data = (ListBack) response.getData();
            HistoryResponseHandler item = new HistoryResponseHandler();
            item.rankType = 2;
            item.videos.addAll(data.records);
            activity.rankItems.add(item);
            Collections.sort(activity.rankItems, new RankTypeComparator(6));
            activity.hotAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same steps as the other rank callbacks, but for the type-3 new-drama ranking.
     */
    public static void appendNewDramaRank(SearchActivity activity, BaseResponse response) {
        if (ResponseHelper.isSuccess(response)) {
            ListBack data = (ListBack) response.getData();
            HistoryResponseHandler item = new HistoryResponseHandler();
            item.rankType = 3;
            item.videos.addAll(data.records);
            activity.rankItems.add(item);
            Collections.sort(activity.rankItems, new RankTypeComparator(7));
            activity.hotAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same steps as the other rank callbacks, but for the type-1 hot-search ranking.
     */
    public static void appendHotRank(SearchActivity activity, BaseResponse response) {
        if (ResponseHelper.isSuccess(response)) {
            ListBack data = (ListBack) response.getData();
            HistoryResponseHandler item = new HistoryResponseHandler();
            item.rankType = 1;
            item.videos.addAll(data.records);
            activity.rankItems.add(item);
            Collections.sort(activity.rankItems, new RankTypeComparator(8));
            activity.hotAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Logs the error, shows a network-error toast and hides the loading dialog so that it does not
     * stay on screen after a failed request.
     */
    public static void handleFetchError(SearchActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.showToast(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.hideLoading();
    }


    /**
     * Same steps as handleFetchError, used as a separate error callback.
     */
    public static void handleLoadError(SearchActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.showToast(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.hideLoading();
    }

    /**
     * Builds the hot-word chips. The response must pass isSuccess and also carry code 200 with a
     * non-empty list; otherwise the section is hidden. Responses that fail isSuccess go to
     * handleError. The loading dialog is hidden on every path.
     */
    public static void loadHotSearches(SearchActivity activity, BaseResponse response) {

        if (ResponseHelper.isSuccess(response)) {
            // hotSearches is replaced even when the code then turns out not to be 200. In that
            // case it holds data that is never shown.
            activity.hotSearches = (List) response.getData();
            if (response.getCode() == 200) {
                if (activity.hotSearches.size() > 0) {
                    activity.mViewBinding.layoutHot.setVisibility(View.VISIBLE);
                    // Clears old chips first, so repeated responses do not stack duplicates.
                    activity.mViewBinding.hotContainer.removeAllViews();
                    for (int i = 0; i < activity.hotSearches.size(); i++) {
                        String txt = ((HotSearchBack) activity.hotSearches.get(i)).value;
                        View searchHistoryItem = View.inflate(activity.mContext, R.layout.item_search_history, null);
                        TextView txtSearchKey = searchHistoryItem.findViewById(R.id.txtSearchKey);
                        txtSearchKey.setText(txt);
                        txtSearchKey.setOnClickListener(new HistoryClickListener(3, activity, txt));
                        activity.mViewBinding.hotContainer.addView(searchHistoryItem);
                    }
                } else {
                    activity.mViewBinding.layoutHot.setVisibility(View.GONE);
                }
            } else {

                activity.mViewBinding.layoutHot.setVisibility(View.GONE);
            }
        } else {
            //其他的返回码
            ResponseHelper.handleError(response);
        }
        LoadingDialog.hideLoading();

    }

    // Triggers the search button when the keyboard's search action is pressed
    public static boolean handleEditorAction(SearchActivity activity, int actionId) {
        // Returning true consumes the action. Any other action returns false and keeps its default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.mViewBinding.tvSearch.performClick();
            return true;
        }
        return false;
    }

    /**
     * The field is made focusable before requestFocus, because requestFocus does nothing on a view
     * that cannot take focus. showSoftInput then opens the keyboard for that field.
     */
    public static void focusAndShowKeyboard(SearchActivity activity) {
        activity.mViewBinding.etText.setFocusable(true);
        activity.mViewBinding.etText.setFocusableInTouchMode(true);
        activity.mViewBinding.etText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.mViewBinding.etText, 0);
    }


    //绑定绑定广告
    public static void attachExpressAd(SearchActivity activity) {
        TTNativeExpressAd expressAd = activity.expressAd;
        if (expressAd != null) {
            expressAd.setExpressInteractionListener(new DramaDetailCompanion(activity));
            activity.expressAd.setDislikeCallback(activity, new OnClickHandler(activity));
            View expressAdView = activity.expressAd.getExpressAdView();
            if (expressAdView != null) {
                if (activity.mViewBinding.content != null) {
                    activity.mViewBinding.content.removeAllViews();
                    activity.mViewBinding.content.addView(expressAdView);
                }
            }
        }
    }


    /**
     * Replaces the full tip list with this response, then rebuilds searchTips from it. An empty
     * key keeps every tip with no highlight. Otherwise only tips whose value contains the key are
     * kept, and that key is highlighted. key must not be null, and every tip value must be
     * non-null.
     */
    public static void filterTips(SearchActivity activity, String key, BaseResponse response) {
        if (ResponseHelper.isSuccess(response)) {
            // This word's tips replace allSearchTips, and searchTips is rebuilt from them.
            activity.allSearchTips.clear();
            activity.allSearchTips.addAll((Collection) response.getData());
            activity.searchTips.clear();
            if (key.equals("")) {
                activity.searchTips.addAll(activity.allSearchTips);
                activity.searchAdapter.highlightKey = null;
                activity.searchAdapter.notifyDataSetChanged();
            } else {
                //过滤哪些包含key的，然后放入筛选后的数据中
                for (SearchTipsBack tips : (ArrayList<SearchTipsBack>) activity.allSearchTips) {
                    if (tips.value.contains(key)) {
                        activity.searchTips.add(tips);
                    }
                }
                activity.searchAdapter.highlightKey = key;
                activity.searchAdapter.notifyDataSetChanged();
            }
        } else {
            //其他的返回码
            ResponseHelper.handleError(response);
        }
        LoadingDialog.hideLoading();
    }

    /**
     * Destroys the express ad, if one was loaded, after the base teardown has run.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /**
     * Re-reads history each time the screen returns, so terms saved while it was hidden appear. On
     * first start this runs after the call made in initView.
     */
    @Override
    public final void onResume() {
        super.onResume();
        showSearchHistory();
    }
    /**
     * This and the similar static methods below return the activity's binding, context or settings
     * to callers that only hold a SearchActivity reference.
     */
    public static ViewBinding bindingOf(SearchActivity searchActivity) {
        return searchActivity.mViewBinding;
    }
    public static ViewBinding bindingFor(SearchActivity searchActivity) {
        return searchActivity.mViewBinding;
    }
    public static ViewBinding bindingFrom(SearchActivity searchActivity) {
        return searchActivity.mViewBinding;
    }
    public static ViewBinding viewBindingOf(SearchActivity searchActivity) {
        return searchActivity.mViewBinding;
    }
    public static ViewBinding viewBindingFor(SearchActivity searchActivity) {
        return searchActivity.mViewBinding;
    }
    public static ViewBinding viewBindingFrom(SearchActivity searchActivity) {
        return searchActivity.mViewBinding;
    }
    public static ViewBinding layoutBindingOf(SearchActivity searchActivity) {
        return searchActivity.mViewBinding;
    }
    public static ViewBinding layoutBindingFor(SearchActivity searchActivity) {
        return searchActivity.mViewBinding;
    }
    /**
     * This and the other void tag methods only read TAG into a local variable. Calling them has no
     * visible effect.
     */
    public static void readTag(SearchActivity searchActivity) {
        String tag = searchActivity.TAG;
    }
    public static void peekTag(SearchActivity searchActivity) {
        String tag = searchActivity.TAG;
    }
    public static void touchTag(SearchActivity searchActivity) {
        String tag = searchActivity.TAG;
    }
    public static void tagOf(SearchActivity searchActivity) {
        String tag = searchActivity.TAG;
    }
    public static void tagFor(SearchActivity searchActivity) {
        String tag = searchActivity.TAG;
    }
    public static void tagFrom(SearchActivity searchActivity) {
        String tag = searchActivity.TAG;
    }
    public static void logTagOf(SearchActivity searchActivity) {
        String tag = searchActivity.TAG;
    }
    public static void logTagFor(SearchActivity searchActivity) {
        String tag = searchActivity.TAG;
    }
    public static Context contextOf(SearchActivity searchActivity) {
        return searchActivity.mContext;
    }
    public static void logTagFrom(SearchActivity searchActivity) {
        String tag = searchActivity.TAG;
    }
    public static void accessTag(SearchActivity searchActivity) {
        String tag = searchActivity.TAG;
    }
    public static ViewBinding layoutBindingFrom(SearchActivity searchActivity) {
        return searchActivity.mViewBinding;
    }
    public static ViewBinding searchBindingOf(SearchActivity searchActivity) {
        return searchActivity.mViewBinding;
    }
    public static Context contextFor(SearchActivity searchActivity) {
        return searchActivity.mContext;
    }
    public static Context contextFrom(SearchActivity searchActivity) {
        return searchActivity.mContext;
    }
    public static Context readContext(SearchActivity searchActivity) {
        return searchActivity.mContext;
    }
    public static Context fetchContext(SearchActivity searchActivity) {
        return searchActivity.mContext;
    }
    public static ViewBinding searchBindingFor(SearchActivity searchActivity) {
        return searchActivity.mViewBinding;
    }
    public static ViewBinding searchBindingFrom(SearchActivity searchActivity) {
        return searchActivity.mViewBinding;
    }
    public static Context obtainContext(SearchActivity searchActivity) {
        return searchActivity.mContext;
    }
    public static ViewBinding readBinding(SearchActivity searchActivity) {
        return searchActivity.mViewBinding;
    }
    public static ViewBinding readViewBinding(SearchActivity searchActivity) {
        return searchActivity.mViewBinding;
    }
    public static ViewBinding fetchBinding(SearchActivity searchActivity) {
        return searchActivity.mViewBinding;
    }
    public static ViewBinding fetchViewBinding(SearchActivity searchActivity) {
        return searchActivity.mViewBinding;
    }
    public static ViewBinding obtainBinding(SearchActivity searchActivity) {
        return searchActivity.mViewBinding;
    }
    /**
     * Returns the same preferences object that holds the search history under
     * "union_search_history".
     */
    public static SharedPreferences getSharedSettings(SearchActivity searchActivity) {
        return searchActivity.mSetting;
    }
    public static ViewBinding obtainViewBinding(SearchActivity searchActivity) {
        return searchActivity.mViewBinding;
    }
    public static ViewBinding accessBinding(SearchActivity searchActivity) {
        return searchActivity.mViewBinding;
    }
    public static ViewBinding accessViewBinding(SearchActivity searchActivity) {
        return searchActivity.mViewBinding;
    }

}
