package app.listener2;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.setting.SettingActivity;

import io.reactivex.functions.Consumer;

/**
 * Answers of logging out: kinds 0 and 1 take the log-out reply and its failure, kinds 2 and 3 the
 * new visitor identity and its failure.
 */
public final class LogOutConsumer implements Consumer<Object> {
    public final SettingActivity activity;
    public final int kind;

    public LogOutConsumer(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0:
                SettingActivity.onLogOutResult(activity, (BaseResponse) o);
                return;
            case 1:
                SettingActivity.onLogOutError(activity, (Throwable) o);
                return;
            case 2:
                SettingActivity.onVisitorInfoResult(activity, (BaseResponse) o);
                return;
            default:
                SettingActivity.onVisitorInfoError(activity, (Throwable) o);
                return;
        }
    }
}
