package app.listener2;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.setting.UserInfoActivity;

import io.reactivex.functions.Consumer;

/**
 * Answers of the profile screen: kinds 0 and 1 take the avatar upload and its failure, kinds 2 and
 * 3 the profile update and its failure.
 */
public final class UserInfoConsumer implements Consumer<Object> {
    public final UserInfoActivity activity;
    public final int kind;

    public UserInfoConsumer(UserInfoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0:
                UserInfoActivity.onAvatarUploaded(activity, (BaseResponse) o);
                return;
            case 1:
                UserInfoActivity.onAvatarUploadError(activity, (Throwable) o);
                return;
            case 2:
                UserInfoActivity.onUpdateInfoResult(activity, (BaseResponse) o);
                return;
            default:
                UserInfoActivity.onUpdateInfoError(activity, (Throwable) o);
                return;
        }
    }
}
