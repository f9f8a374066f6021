/*
 * Handles the results of the home recommendation fragment's requests through one RxJava consumer
 * class, with the constructor's type picking the branch. Type 0 handles the banner response, 1 the
 * category list, 3 the watch record, and 2, 4 and any other value handle a Throwable. Each branch
 * casts obj to the class it expects, so the type must match the stream the instance is subscribed
 * to, or a ClassCastException is thrown. Successful data is written into the fragment's fields and
 * then pushed into its views, its loadService state or the default shared preferences.
 */
package app.recommend;

import android.preference.PreferenceManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.RecommendBannerBack;
import com.library.net.bean.WatchRecordBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.permission.App;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.databinding.FmHomerecommendBinding;
import com.weltatra.ztdh.app.fragment.recommend.HomeRecommendFragment;

import apm.util.LoadingDialog;
import helper.ResponseHelper;
import toast.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class HomeRecommendResponseConsumer implements Consumer {
    /**
     * Selects the branch of accept; it is final, so one instance serves exactly one stream and the
     * branch never changes.
     */
    public final int type;
    public final HomeRecommendFragment fragment;

    public HomeRecommendResponseConsumer(HomeRecommendFragment homeRecommendFragment, int type) {
        this.type = type;
        this.fragment = homeRecommendFragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int type = this.type;
        HomeRecommendFragment homeRecommendFragment = this.fragment;
        switch (type) {
            case 0:
                BaseResponse baseResponse = (BaseResponse) obj;
                int defaultRow = HomeRecommendFragment.DEFAULT_ROW;
                homeRecommendFragment.presenter.getClass();
                // On failure the whole page is switched to ErrorCallback and the response goes to
                // ResponseHelper.handleError; on success the banner list is installed and cached.
                if (ResponseHelper.isSuccess(baseResponse)) {
                    ((List) baseResponse.getData()).toString();
                    List list = homeRecommendFragment.bannerImages;
                    // A null bannerImages means no banner is installed yet, so the new list is
                    // always taken and the banner built.
                    if (list != null) {
                        // Rebuild the banner only when some new item has no equal item in the current list
                        boolean changed = list.size() != ((List) baseResponse.getData()).size();
                        // Example: the current list is [A, B] and the new one is [A, C], so the
                        // sizes match, A is found and C is not, and the banner is rebuilt. The
                        // match is one way only: a current list [A, B] and a new one [A, A] count
                        // as unchanged, because each new item finds an equal.
                        if (!changed) {
                            for (RecommendBannerBack recommendBannerBack : (List<RecommendBannerBack>) baseResponse.getData()) {
                                boolean found = false;
                                for (RecommendBannerBack recommendBannerBack2 : (List<RecommendBannerBack>) homeRecommendFragment.bannerImages) {
                                    if (recommendBannerBack2.id == recommendBannerBack.id && recommendBannerBack2.name.equals(recommendBannerBack.name) && recommendBannerBack2.sort == recommendBannerBack.sort) {
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {
                                    changed = true;
                                    break;
                                }
                            }
                        }
                        if (changed) {
                            homeRecommendFragment.bannerImages = (List) baseResponse.getData();
                            homeRecommendFragment.initBanner();
                        }
                    } else {
                        homeRecommendFragment.bannerImages = (List) baseResponse.getData();
                        homeRecommendFragment.initBanner();
                    }
                    // Runs on every success, even when the banner was kept, so the cached
                    // "homeListImg" JSON always mirrors bannerImages; apply() writes
                    // asynchronously.
                    PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putString("homeListImg", new Gson().toJson(homeRecommendFragment.bannerImages)).apply();
                    return;
                }
                homeRecommendFragment.loadService.showCallback(ErrorCallback.class);
                homeRecommendFragment.presenter.getClass();
                ResponseHelper.handleError(baseResponse);
                return;
            case 1:
                BaseResponse baseResponse2 = (BaseResponse) obj;
                int defaultRow2 = HomeRecommendFragment.DEFAULT_ROW;
                homeRecommendFragment.presenter.getClass();
                if (ResponseHelper.isSuccess(baseResponse2)) {
                    ((List) baseResponse2.getData()).toString();
                    // The same list object becomes typeList and the adapter data, and the footer
                    // view is added after each successful load.
                    List list2 = (List) baseResponse2.getData();
                    homeRecommendFragment.typeList = list2;
                    homeRecommendFragment.adapter.setList(list2);
                    homeRecommendFragment.adapter.addFooterView(homeRecommendFragment.footView);
                    // Only this branch calls showSuccess, so the page content appears once the
                    // category list has loaded.
                    homeRecommendFragment.loadService.showSuccess();
                    return;
                }
                homeRecommendFragment.loadService.showCallback(ErrorCallback.class);
                homeRecommendFragment.presenter.getClass();
                ResponseHelper.handleError(baseResponse2);
                return;
            case 2:
                // A network error for the page data shows a fixed toast and then puts the page
                // into its error state.
                Throwable th = (Throwable) obj;
                int defaultRow3 = HomeRecommendFragment.DEFAULT_ROW;
                homeRecommendFragment.getClass();
                th.printStackTrace();
                ToastUtils.show(homeRecommendFragment.context, "网络异常，请稍后再试");
                homeRecommendFragment.loadService.showCallback(ErrorCallback.class);
                return;
            case 3:
                BaseResponse baseResponse3 = (BaseResponse) obj;
                int defaultRow4 = HomeRecommendFragment.DEFAULT_ROW;
                homeRecommendFragment.presenter.getClass();
                if (ResponseHelper.isSuccess(baseResponse3)) {
                    WatchRecordBack watchRecordBack = (WatchRecordBack) baseResponse3.getData();
                    homeRecommendFragment.watchRecord = watchRecordBack;
                    // Null data hides the bottom bar (GONE) and leaves watchRecord null, so later
                    // code that reads watchRecord must expect null.
                    if (watchRecordBack == null) {
                        ((FmHomerecommendBinding) homeRecommendFragment.binding).llBottom.setVisibility(8);
                        return;
                    }
                    ((FmHomerecommendBinding) homeRecommendFragment.binding).llBottom.setVisibility(0);
                    ((RequestBuilder) ((RequestBuilder) Glide.with(homeRecommendFragment.context).load(homeRecommendFragment.watchRecord.cover).diskCacheStrategy(DiskCacheStrategy.ALL)).error(R.drawable.icon_list_default)).into(((FmHomerecommendBinding) homeRecommendFragment.binding).ivImage);
                    ((FmHomerecommendBinding) homeRecommendFragment.binding).tvName.setText(homeRecommendFragment.watchRecord.name);
                    // Example: watchEpisode 3 and totalEpisode 12 give the text "3/12" followed by
                    // the format's fixed suffix; %d needs totalEpisode to be an integer type.
                    TextView textView = ((FmHomerecommendBinding) homeRecommendFragment.binding).tvCount;
                    Object[] objArr = new Object[2];
                    WatchRecordBack watchRecordBack2 = homeRecommendFragment.watchRecord;
                    objArr[0] = watchRecordBack2.watchEpisode;
                    objArr[1] = watchRecordBack2.totalEpisode;
                    textView.setText(String.format("%s/%d集", objArr));
                    return;
                }
                // A failed watch-record response leaves the loadService state alone, unlike the
                // failures of types 0 and 1.
                homeRecommendFragment.presenter.getClass();
                ResponseHelper.handleError(baseResponse3);
                return;
            // Type 4 only logs the error and shows a toast, with no change to the page state.
            case 4:
                Throwable th2 = (Throwable) obj;
                int defaultRow5 = HomeRecommendFragment.DEFAULT_ROW;
                homeRecommendFragment.getClass();
                th2.printStackTrace();
                ToastUtils.show(homeRecommendFragment.context, "网络异常，请稍后再试");
                return;
            // Any type other than 0 to 4 also dismisses the LoadingDialog after the toast.
            default:
                Throwable th3 = (Throwable) obj;
                int defaultRow6 = HomeRecommendFragment.DEFAULT_ROW;
                homeRecommendFragment.getClass();
                th3.printStackTrace();
                ToastUtils.show(homeRecommendFragment.context, "网络异常，请稍后再试");
                LoadingDialog.dismiss();
                return;
        }
    }
}
