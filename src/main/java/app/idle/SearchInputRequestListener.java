package app.idle;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.search.SearchInputActivity;

import io.reactivex.functions.Consumer;

/**
 * The answer to the results screen's type list request: kind 0 the types (one results page
 * each), any other kind the failure.
 */
public final class SearchInputRequestListener implements Consumer<Object> {
    public final SearchInputActivity activity;
    public final int kind;

    public SearchInputRequestListener(SearchInputActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        if (kind == 0) {
            SearchInputActivity.onTypeListLoaded(activity, (BaseResponse) o);
        } else {
            SearchInputActivity.onTypeListError(activity, (Throwable) o);
        }
    }
}
