/*
 * Routes the outcome of a network request back to the screen that made it, with type choosing the
 * screen: 0 a SplashActivity, 1 a CustomerServiceActivity, 2 a VideoTypeListActivity and any other
 * value a RankContentFragment. onSuccess makes the splash decision itself for type 0 and passes
 * every other type to handleResult, while onError reacts only for types 0 and 1.
 */
package app.cash.listeners;

import com.library.net.bean.PlatFormBack;
import com.library.net.bean.UserInfoBean;
import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.activity.setting.CustomerServiceActivity;
import com.weltatra.ztdh.app.activity.video.VideoTypeListActivity;
import com.weltatra.ztdh.app.fragment.RankContentFragment;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;

import config.AdConfigReader;
import com.weltatra.ztdh.app.base.ApiCallback;
import config.PicConfigUtil;
import helper.AdParams;
import toast.ToastUtils;

public final class ApiResultCallback implements ApiCallback {
    /**
     * Also fixes the class that target is cast to, so a type that does not match the target's
     * class throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public ApiResultCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 2 stores a result when z is true or when nothing is stored yet, so an early result with
     * z false is kept but never replaces one already held; the default case stores only when z is
     * true, and type 1 ignores platFormBack and only refreshes the customer info.
     */
    public final void handleResult(boolean z, PlatFormBack platFormBack) {
        switch (type) {
            case 1:
                if (z) {
                    CustomerServiceActivity act = (CustomerServiceActivity) target;
                    act.showCustomerInfo();
                }
                break;
            case 2:
                if (z || ((VideoTypeListActivity) target).platform == null) {
                    ((VideoTypeListActivity) target).platform = platFormBack;
                    return;
                }
                return;
            default:
                if (z) {
                    ((RankContentFragment) target).platformInfo = platFormBack;
                    return;
                }
                return;
        }
    }

    @Override
    public final void onError(Exception exc) {
        switch (type) {
            case 0:
                ((SplashActivity) target).goToMain();
                break;
            case 1:
                CustomerServiceActivity act = (CustomerServiceActivity) target;
                // The error message is toasted only while firstLoad is set.
                if (act.firstLoad) {
                    ToastUtils.show(CustomerServiceActivity.getContextForLongClick(act), exc.getMessage());
                }
                break;
        }
    }

    @Override
    public final void onSuccess(Object obj, boolean z) {
        switch (type) {
            case 0:
                AppGlobals globals = AppHolder.instance;
                UserInfoBean currentUser = globals.userInfo;
                SplashActivity act = (SplashActivity) target;
                // The splash ad is shown when either setting enables it
                boolean appIdOpen = "1".equals(AdConfigReader.getValue(currentUser, "OPEN", "OPEN_APP_ID",
                        AdParams.getConfig(SplashActivity.getContextForAppId(act))));
                // Writing "1".equals(...) above yields false rather than throwing when getValue
                // returns null.
                if (PicConfigUtil.find(globals.userInfo, "AD_SET_OPEN",
                        AdParams.getPhotoAds(SplashActivity.getContextForAdSet(act))) != null || appIdOpen) {
                    act.loadSplashAd();
                } else {
                    act.goToMain();
                }
                break;
            case 1:
                handleResult(z, (PlatFormBack) obj);
                break;
            case 2:
                handleResult(z, (PlatFormBack) obj);
                break;
            default:
                handleResult(z, (PlatFormBack) obj);
                break;
        }

    }
}
