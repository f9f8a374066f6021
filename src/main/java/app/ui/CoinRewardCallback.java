package app.ui;

import android.view.ViewGroup;

import com.library.net.bean.UserInfoBean;
import com.weltatra.ztdh.app.base.ApiCallback;

/**
 * Puts the watch-time task icon on a player or feed once the user is known: only a signed-in
 * user (not a visitor) earns coins by watching.
 */
public final class CoinRewardCallback implements ApiCallback {
    public final int coinType;
    public final boolean showCountdown;
    public final ViewGroup container;

    public CoinRewardCallback(int coinType, boolean showCountdown, ViewGroup container) {
        this.coinType = coinType;
        this.showCountdown = showCountdown;
        this.container = container;
    }

    @Override
    public void onSuccess(Object data, boolean fresh) {
        UserInfoBean userInfo = (UserInfoBean) data;
        if (userInfo == null || userInfo.userType == 0) {
            return;
        }
        VideoHelper.coinType = coinType;
        VideoHelper.showCountdown = showCountdown;
        VideoHelper.containerView = container;
        VideoHelper.showTaskIcon();
    }
}
