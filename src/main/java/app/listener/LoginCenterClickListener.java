/*
 * Handles clicks on LoginCenterActivity by mode. Modes 1, 2 and 3 are gated on the ckBox agreement
 * checkbox of the binding: if it is unchecked, a toast asks the user to accept and nothing else
 * happens. If it is checked, they open NewLoginPhoneActivity, send a WeChat SendAuth request, or
 * open LoginPhoneActivity. Mode 0 closes the screen, and mode 4 or any other value opens
 * WebViewActivity for the user agreement or privacy policy page.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import app.ui.BaseClickListener;
import app.ui.DeviceIdHelper;
import app.ui.WxApi;
import com.weltatra.ztdh.app.activity.login.LoginCenterActivity;
import com.weltatra.ztdh.app.activity.login.LoginPhoneActivity;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;
import com.weltatra.ztdh.app.activity.setting.WebViewActivity;
import com.weltatra.ztdh.app.databinding.AcLoginCenterBinding;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import toast.ToastUtils;

public final class LoginCenterClickListener extends BaseClickListener {
    public final int mode;
    public final LoginCenterActivity activity;

    public LoginCenterClickListener(LoginCenterActivity loginCenterActivity, int i) {
        this.mode = i;
        this.activity = loginCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            // No finish() follows here, so the login center stays under the opened screen and back
            // returns to it.
            case 1:
                if (!((AcLoginCenterBinding) LoginCenterActivity.getBinding(this.activity)).ckBox.isChecked()) {
                    ToastUtils.show(LoginCenterActivity.getContextC(this.activity), "请同意勾选协议");
                    return;
                } else {
                    this.activity.startActivity(new Intent(LoginCenterActivity.getContextF(this.activity), NewLoginPhoneActivity.class));
                    return;
                }
            case 2:
                if (!((AcLoginCenterBinding) LoginCenterActivity.getBindingF(this.activity)).ckBox.isChecked()) {
                    ToastUtils.show(LoginCenterActivity.getContextG(this.activity), "请同意勾选协议");
                    return;
                } else {
                    // Request WeChat OAuth authorization
                    WxApi wxApi = DeviceIdHelper.wxApi;
                    // The request goes through the shared static DeviceIdHelper.wxApi. This method
                    // returns right after sendReq, and any authorization result comes back outside
                    // this listener.
                    SendAuth.Req req = new SendAuth.Req();
                    // snsapi_userinfo asks for the user-profile scope. WeChat echoes the state
                    // value back with its response, so the receiver can tell this login request
                    // apart.
                    req.scope = "snsapi_userinfo";
                    req.state = "niu_niu_login";
                    wxApi.api.sendReq(req);
                    return;
                }
            case 3:
                // Each gated branch reads the checkbox on every click, so a box ticked after an
                // earlier refusal lets the next tap through.
                if (!((AcLoginCenterBinding) LoginCenterActivity.getBindingG(this.activity)).ckBox.isChecked()) {
                    ToastUtils.show(LoginCenterActivity.getContextH(this.activity), "请同意勾选协议");
                    return;
                } else {
                    this.activity.startActivity(new Intent(LoginCenterActivity.getContextI(this.activity), LoginPhoneActivity.class));
                    return;
                }
            case 4:
                // Mode 4 and the default branch differ only in the type and name extras given to
                // WebViewActivity. Type "PAID" goes with the user agreement label and "AGENT" with
                // the privacy policy label.
                Intent intent = new Intent(LoginCenterActivity.getContextA(this.activity), WebViewActivity.class);
                intent.putExtra("type", "PAID");
                intent.putExtra("name", "用户协议");
                this.activity.startActivity(intent);
                return;
            // Every mode above 4 or below 0 opens the privacy policy page.
            default:
                Intent intent2 = new Intent(LoginCenterActivity.getContextB(this.activity), WebViewActivity.class);
                intent2.putExtra("type", "AGENT");
                intent2.putExtra("name", "隐私政策");
                this.activity.startActivity(intent2);
                return;
        }
    }
}
