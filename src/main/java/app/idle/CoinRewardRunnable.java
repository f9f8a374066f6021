package app.idle;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.search.SearchActivity;

import io.reactivex.functions.Consumer;

/**
 * The answers to the search screen's requests: kind 0 the hot search words, 1 their failure, 2
 * the hot search ranking, 3 the real-time hot ranking, 4 the new drama ranking.
 */
public final class CoinRewardRunnable implements Consumer<Object> {
    public final SearchActivity activity;
    public final int kind;

    public CoinRewardRunnable(SearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0:
                SearchActivity.loadHotSearches(activity, (BaseResponse) o);
                break;
            case 1:
                SearchActivity.handleFetchError(activity, (Throwable) o);
                break;
            case 2:
                SearchActivity.appendHotRank(activity, (BaseResponse) o);
                break;
            case 3:
                SearchActivity.appendRealHotRank(activity, (BaseResponse) o);
                break;
            default:
                SearchActivity.appendNewDramaRank(activity, (BaseResponse) o);
                break;
        }
    }
}
