/*
 * One class serves both callbacks of the help-list request, the kind picking which activity
 * handler gets the value.
 */
package settinglisteners;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.setting.HelpFeedBackActivity;

import io.reactivex.functions.Consumer;

/**
 * Answer of the help centre: kind 0 takes the question groups, kind 1 the failure.
 */
public final class HelpListConsumer implements Consumer<Object> {
    public final HelpFeedBackActivity activity;
    public final int kind;

    public HelpListConsumer(HelpFeedBackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        // Only kind 0 is the result; any other kind takes the error path, so the value must then
        // be a Throwable or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                HelpFeedBackActivity.onHelpListResult(activity, (BaseResponse) o);
                return;
            default:
                HelpFeedBackActivity.onHelpListError(activity, (Throwable) o);
                return;
        }
    }
}
