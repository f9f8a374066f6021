package settinglisteners;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.setting.FeedBackActivity;

import io.reactivex.functions.Consumer;

/**
 * Answers of the feedback screen: kinds 0 and 1 take the feedback reply and its failure, kinds 2
 * and 3 the photo upload and its failure.
 */
public final class FeedBackConsumer implements Consumer<Object> {
    public final FeedBackActivity activity;
    public final int kind;

    public FeedBackConsumer(FeedBackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0:
                FeedBackActivity.onFeedBackResult(activity, (BaseResponse) o);
                return;
            case 1:
                FeedBackActivity.onFeedBackError(activity, (Throwable) o);
                return;
            case 2:
                FeedBackActivity.onUploadResult(activity, (BaseResponse) o);
                return;
            default:
                FeedBackActivity.onUploadError(activity, (Throwable) o);
                return;
        }
    }
}
