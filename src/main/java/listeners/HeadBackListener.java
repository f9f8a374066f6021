package listeners;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.base.AppGlobals;

import io.reactivex.functions.Consumer;

/**
 * Answers of the home screen's start-up requests. Kind 0 (target HomeActivity) keeps the id of
 * the short-drama type; kind 3 (target AppGlobals) keeps the hot short dramas and watch tasks the
 * exit dialog shows.
 */
public final class HeadBackListener implements Consumer<BaseResponse> {
    public final Object target;
    public final int kind;

    public HeadBackListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(BaseResponse response) {
        switch (kind) {
            case 0:
                HomeActivity.handleTypeList((HomeActivity) target, response);
                break;
            default:
                if (response.getCode() == 200) {
                    ((AppGlobals) target).userTasks = response;
                }
                break;
        }
    }
}
