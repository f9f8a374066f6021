/*
 * Keeps the profile fragment's cached user info and platform info current from request results. A
 * user-info result is always stored. The view refresh and the follow-up platform request run only
 * when the result is marked changed or nothing was cached yet, and errors are ignored.
 */
package app.handler;

import com.library.net.bean.PlatFormBack;
import com.library.net.bean.UserInfoBean;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.fragment.MineFragment;

import com.weltatra.ztdh.app.base.ApiCallback;

/**
 * Request callback of MineFragment. Action 0 handles user info and
 * any other action handles platform info.
 */
public final class MineUserInfoCallback implements ApiCallback {
    public final int action;
    public final MineFragment fragment;

    public MineUserInfoCallback(MineFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result, boolean changed) {
        switch (action) {
            case 0:
                UserInfoBean data = (UserInfoBean) result;
                boolean needUpdate = changed;
                // The first result always redraws: with no cached userInfo, needUpdate becomes
                // true even when changed is false.
                if (fragment.userInfo == null) {
                    needUpdate = true;
                }
                fragment.userInfo = data;
                if (needUpdate) {
                    fragment.updateUserView();
                    // 再请求平台信息
                    fragment.platFormInfo = AppHolder.instance.getPlatform(new MineUserInfoCallback(fragment, 1), false);
                }
                break;
            default:
                // A platform result simply replaces the fragment's cached platFormInfo.
                PlatFormBack platFormBack = (PlatFormBack) result;
                final PlatFormBack platFormInfo = fragment.platFormInfo;
                fragment.platFormInfo = platFormBack;
                break;
        }
    }

    @Override
    public final void onError(Exception exception) {}
}
