/*
 * Handles results for the recommend fragment, with the type choosing the branch: 0 takes a
 * UserInfoBean, and any other value takes a keyword list.
 */
package app.recommend;

import com.weltatra.ztdh.app.base.ApiCallback;
import com.library.net.bean.UserInfoBean;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

import java.util.List;

public final class RecommendDataCallback implements ApiCallback {
    public final int type;
    public final RecommendFragment fragment;

    public RecommendDataCallback(RecommendFragment recommendFragment, int type) {
        this.type = type;
        this.fragment = recommendFragment;
    }

    @Override
    public final void onSuccess(Object obj, boolean success) {
        UserInfoBean userInfoBean;
        int type = this.type;
        RecommendFragment recommendFragment = this.fragment;
        switch (type) {
            case 0:
                userInfoBean = (UserInfoBean) obj;
                // An unsuccessful user-info result is dropped: userInfo stays as it was and no ads
                // are scheduled.
                if (success) {
                    recommendFragment.userInfo = userInfoBean;
                    recommendFragment.scheduleAds();
                    return;
                }
                return;
            default:
                // The keyword list is stored whatever the success flag says, and the next keyword
                // is shown at once.
                recommendFragment.keywords = (List) obj;
                RecommendFragment.showNextKeyword(recommendFragment);
                return;
        }
    }
}
