/*
 * Handles two click modes on NewLoginPhoneActivity. Mode 0 starts the authorization scene only
 * after three checks pass in order: the agreement box is ticked, alicomBusiness exists, and
 * canResend is true. A failure on either of the last two also calls requestAuthToken(true). Any
 * other mode calls navigateToPhoneLogin.
 */
package app.listener;

import android.view.View;

import app.ui.BaseClickListener;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;
import com.weltatra.ztdh.app.databinding.AcLoginPhonenewBinding;

import toast.ToastUtils;

public final class NewLoginPhoneClickListener extends BaseClickListener {
    public final int mode;
    public final NewLoginPhoneActivity activity;

    public NewLoginPhoneClickListener(NewLoginPhoneActivity newLoginPhoneActivity, int i) {
        this.mode = i;
        this.activity = newLoginPhoneActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                if (!((AcLoginPhonenewBinding) NewLoginPhoneActivity.getBindingHolder1(this.activity)).ckBox.isChecked()) {
                    ToastUtils.show(NewLoginPhoneActivity.getContextHolder1(this.activity), "请同意勾选协议");
                    return;
                }
                // A null alicomBusiness means setup is not done. requestAuthToken(true) starts it
                // again, and the user has to tap once more after it finishes.
                if (this.activity.alicomBusiness == null) {
                    ToastUtils.show(NewLoginPhoneActivity.getContextHolder5(this.activity), "初始化未完成，请稍等");
                    this.activity.requestAuthToken(true);
                    return;
                }
                // canResend false is treated as an expired token: the listener reinitialises and
                // returns without starting the scene.
                if (!this.activity.canResend) {
                    ToastUtils.show(NewLoginPhoneActivity.getContextHolder6(this.activity), "token已过期,正在重新初始化");
                    this.activity.requestAuthToken(true);
                    return;
                } else {
                    // appId is passed as the template id.
                    this.activity.alicomBusiness.startSceneWithTemplateId(NewLoginPhoneActivity.getContextHolder7(this.activity), this.activity.appId);
                    return;
                }
            default:
                this.activity.navigateToPhoneLogin();
                return;
        }
    }
}
