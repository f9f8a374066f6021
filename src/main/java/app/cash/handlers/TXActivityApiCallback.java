/*
 * Handles API results for the withdraw screen, read according to the level set at construction.
 * Level 0 renders a protocol's HTML into the rules text. Other levels read user info, show the
 * balance, set up the Ali binding row and close the loading dialog. TXActivityClickListener later
 * reads the stored balance and the loading flag.
 */
package app.cash.handlers;

import android.text.Html;
import android.text.TextUtils;

import app.cash.listeners.ActionClickListener;
import apm.util.LoadingDialog;

import com.library.net.bean.ProtocolBack;
import com.library.net.bean.UserInfoBean;
import com.weltatra.ztdh.app.activity.cash.TXActivity;
import com.weltatra.ztdh.app.base.ApiCallback;
import com.weltatra.ztdh.app.databinding.AcTxBinding;

public final class TXActivityApiCallback implements ApiCallback {

    public final int level;
    public final TXActivity activity;

    public TXActivityApiCallback(TXActivity activity, int level) {
        this.level = level;
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        switch (level) {
            case 0:
                // Level 0 ignores errors, so the rules text simply stays as it was.
                break;
            default:
                LoadingDialog.dismiss();
                break;
        }
    }

    @Override
    public void onSuccess(Object data, boolean b) {
        switch (level) {
            case 0:
                ProtocolBack protocolBack = (ProtocolBack) data;
                ((AcTxBinding) TXActivity.getBinding(activity)).tvRule.setText(Html.fromHtml(protocolBack.content, Html.FROM_HTML_MODE_COMPACT));
                break;

            default:
                UserInfoBean userInfoBean = (UserInfoBean) data;
                activity.pendingTag = userInfoBean.balance;
                // isEmpty is true for null as well as for an empty balance, so a missing balance
                // shows as 0 and later parses as 0 in the click listener.
                if (TextUtils.isEmpty(activity.pendingTag)) {
                    activity.pendingTag = "0";
                }
                ((AcTxBinding) TXActivity.getBindingAlt(activity)).tvBalance.setText(activity.pendingTag);
                if (!userInfoBean.isBindAli) {
                    ((AcTxBinding) TXActivity.getBindingAltFour(activity)).bangding.setText("绑定");
                    ((AcTxBinding) TXActivity.getBindingAltSix(activity)).llAli
                            .setOnClickListener(new ActionClickListener(this, 3));
                } else {
                    // Marks the Ali account as bound; until this is true, the withdraw button only
                    // shows the unbound tip.
                    activity.loading = true;
                    ((AcTxBinding) TXActivity.getBindingAltTwo(activity)).bangding.setText("已绑定");
                    ((AcTxBinding) TXActivity.getBindingAltThree(activity)).llAli.setOnClickListener(null);
                }
                LoadingDialog.dismiss();
                break;
        }
    }
}
