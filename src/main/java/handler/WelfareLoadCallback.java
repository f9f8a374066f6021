package handler;

import android.text.TextUtils;

import com.library.net.bean.UserInfoBean;
import com.weltatra.ztdh.app.base.ApiCallback;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

/**
 * Shows the user's coins and cash at the top of the welfare page. kind 0 answers the page's first
 * look at the held user info, kind 1 the refresh that each load asks for.
 */
public final class WelfareLoadCallback implements ApiCallback {
    public final MoneyFragment fragment;
    public final int kind;

    public WelfareLoadCallback(MoneyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object data, boolean fresh) {
        UserInfoBean userInfo = (UserInfoBean) data;
        if (userInfo == null || fragment.binding == null) {
            return;
        }
        fragment.binding.tvCoin.setText(String.valueOf(userInfo.goldBalance));
        fragment.binding.tvMoney.setText(TextUtils.isEmpty(userInfo.balance) ? "0" : userInfo.balance);
    }
}
