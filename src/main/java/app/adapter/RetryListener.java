package app.adapter;

import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;
import com.weltatra.ztdh.app.activity.cash.BalanceDetailActivity;
import com.weltatra.ztdh.app.activity.cash.MyTeamActivity;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;
import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;
import com.weltatra.ztdh.app.activity.video.VideoTypeListActivity;
import com.weltatra.ztdh.app.base.LoadingCallback;
import com.weltatra.ztdh.app.fragment.ChargeListFragment;
import com.weltatra.ztdh.app.fragment.IncomeListFragment;
import com.weltatra.ztdh.app.fragment.InviteListFragment;
import com.weltatra.ztdh.app.fragment.MoneyFragment;
import com.weltatra.ztdh.app.fragment.RankContentFragment;
import com.weltatra.ztdh.app.fragment.RankHomement;
import com.weltatra.ztdh.app.fragment.SearchFragment;
import com.weltatra.ztdh.app.fragment.SearchRankFragment;
import com.weltatra.ztdh.app.fragment.collect.CollectHomement;
import com.weltatra.ztdh.app.fragment.collect.DzHomement;
import com.weltatra.ztdh.app.fragment.collect.HistoryHomement;
import com.weltatra.ztdh.app.fragment.recommend.HomeRecommendFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCCommonFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCDJFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCPHBCommonFragment;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

import io.reactivex.functions.Consumer;

/**
 * Loads a page again when its load-state page (error or empty) is tapped; {@link #kind} names the
 * page and {@link #target} is the screen. The category filter screen also takes the answers of its
 * two requests here: kinds 0 and 1 the type list and its failure, 2 and 3 the filtered list and
 * its failure.
 */
public final class RetryListener implements Callback.OnReloadListener, Consumer<Object> {
    public final Object target;
    public final int kind;

    public RetryListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        CheckTypeActivity activity = (CheckTypeActivity) target;
        switch (kind) {
            case 0:
                CheckTypeActivity.onTypeListResult(activity, (BaseResponse) o);
                break;
            case 1:
                CheckTypeActivity.onTypeListError(activity, (Throwable) o);
                break;
            case 2:
                CheckTypeActivity.onCheckListResult(activity, (BaseResponse) o);
                break;
            default:
                CheckTypeActivity.onCheckListError(activity, (Throwable) o);
                break;
        }
    }

    @Override
    public void onReload(View v) {
        switch (kind) {
            case 1: {
                ComicDetailActivity activity = (ComicDetailActivity) target;
                activity.loadingManager.showCallback(LoadingCallback.class);
                activity.loadVideoDetail();
                activity.loadMoreLike();
                break;
            }
            case 2: {
                BalanceDetailActivity activity = (BalanceDetailActivity) target;
                activity.navigator.showCallback(LoadingCallback.class);
                activity.resetPageIndex();
                activity.requestWithdrawList();
                break;
            }
            case 3: {
                MyTeamActivity activity = (MyTeamActivity) target;
                activity.pageHelper.showCallback(LoadingCallback.class);
                activity.resetPageIndex();
                activity.loadStatistics();
                activity.loadInvites();
                break;
            }
            case 5: {
                NewLoginPhoneActivity activity = (NewLoginPhoneActivity) target;
                activity.stateObserver.showCallback(LoadingCallback.class);
                activity.requestAuthToken(true);
                break;
            }
            case 6: {
                CheckTypeActivity activity = (CheckTypeActivity) target;
                activity.loadService.showCallback(LoadingCallback.class);
                activity.bodyMethod();
                break;
            }
            case 8: {
                VideoTypeListActivity activity = (VideoTypeListActivity) target;
                activity.statusView.showCallback(LoadingCallback.class);
                activity.resetPageIndex();
                activity.loadRecommendList();
                break;
            }
            case 9: {
                ChargeListFragment fragment = (ChargeListFragment) target;
                fragment.loadService.showCallback(LoadingCallback.class);
                fragment.page = 1;
                fragment.loadData();
                break;
            }
            case 10: {
                IncomeListFragment fragment = (IncomeListFragment) target;
                fragment.loadService.showCallback(LoadingCallback.class);
                fragment.page = 1;
                fragment.loadData();
                break;
            }
            case 11: {
                InviteListFragment fragment = (InviteListFragment) target;
                fragment.loadService.showCallback(LoadingCallback.class);
                fragment.page = 1;
                fragment.loadData();
                break;
            }
            case 12: {
                MoneyFragment fragment = (MoneyFragment) target;
                fragment.loadService.showCallback(LoadingCallback.class);
                fragment.loadData();
                break;
            }
            case 13: {
                RankContentFragment fragment = (RankContentFragment) target;
                fragment.loadService.showCallback(LoadingCallback.class);
                fragment.loadTypes();
                break;
            }
            case 14: {
                RankHomement fragment = (RankHomement) target;
                fragment.loadService.showCallback(LoadingCallback.class);
                fragment.page = 1;
                fragment.requestRankList();
                break;
            }
            case 15: {
                SearchFragment fragment = (SearchFragment) target;
                fragment.loadService.showCallback(LoadingCallback.class);
                fragment.loadSearchPage(fragment.type, true);
                break;
            }
            case 16: {
                SearchRankFragment fragment = (SearchRankFragment) target;
                fragment.loadService.showCallback(LoadingCallback.class);
                fragment.loadRankList();
                break;
            }
            case 17: {
                CollectHomement fragment = (CollectHomement) target;
                fragment.loadService.showCallback(LoadingCallback.class);
                fragment.refreshCollect();
                break;
            }
            case 18: {
                DzHomement fragment = (DzHomement) target;
                fragment.loadService.showCallback(LoadingCallback.class);
                fragment.refreshThumbsUp();
                break;
            }
            case 19: {
                HistoryHomement fragment = (HistoryHomement) target;
                fragment.loadService.showCallback(LoadingCallback.class);
                fragment.refresh();
                break;
            }
            case 20: {
                HomeRecommendFragment fragment = (HomeRecommendFragment) target;
                fragment.loadService.showCallback(LoadingCallback.class);
                fragment.loadData();
                break;
            }
            case 21: {
                JCCommonFragment fragment = (JCCommonFragment) target;
                fragment.loadService.showCallback(LoadingCallback.class);
                fragment.page = 1;
                fragment.fetchList();
                break;
            }
            case 22: {
                JCDJFragment fragment = (JCDJFragment) target;
                fragment.loadService.showCallback(LoadingCallback.class);
                fragment.page = 1;
                fragment.loadData();
                break;
            }
            case 23: {
                JCPHBCommonFragment fragment = (JCPHBCommonFragment) target;
                fragment.loadService.showCallback(LoadingCallback.class);
                fragment.page = 1;
                fragment.initData();
                break;
            }
            default: {
                RecommendFragment fragment = (RecommendFragment) target;
                fragment.loadService.showCallback(LoadingCallback.class);
                fragment.getType();
                break;
            }
        }
    }
}
