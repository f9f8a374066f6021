/*
 * Dispatches clicks on LoginPhoneActivity by mode. 0 closes it, 1 swaps to NewLoginPhoneActivity,
 * and 2 sends a WeChat SendAuth request. 3 checks the phone number and agreement box before
 * requesting a verification code. 4 or any other value opens WebViewActivity for the agreement or
 * privacy page. Only mode 3 checks input, and mode 2 sends the WeChat request without looking at
 * the checkbox.
 */
package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.ui.BaseClickListener;
import app.ui.DeviceIdHelper;
import app.ui.WxApi;
import com.weltatra.ztdh.app.activity.login.LoginPhoneActivity;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;
import com.weltatra.ztdh.app.activity.setting.WebViewActivity;
import com.weltatra.ztdh.app.databinding.AcLoginPhoneBinding;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.regex.Pattern;

import toast.ToastUtils;

public final class LoginPhoneClickListener extends BaseClickListener {
    public final int mode;
    public final LoginPhoneActivity activity;

    public LoginPhoneClickListener(LoginPhoneActivity loginPhoneActivity, int i) {
        this.mode = i;
        this.activity = loginPhoneActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                // Finishing after the start makes the two phone login screens replace each other
                // instead of stacking.
                this.activity.startActivity(new Intent(LoginPhoneActivity.getContextHolder1(this.activity), NewLoginPhoneActivity.class));
                this.activity.finish();
                return;
            case 2:
                // Request WeChat OAuth authorization
                WxApi wxApi = DeviceIdHelper.wxApi;
                // Scope and state match the values sent from LoginCenterClickListener, so both
                // screens issue the same authorization request.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "niu_niu_login";
                wxApi.api.sendReq(req);
                return;
            case 3:
                // The checks run in order and stop at the first failure: empty text, then the
                // pattern, then the checkbox. Each failure shows one toast and returns without
                // requesting a code.
                if (TextUtils.isEmpty(((AcLoginPhoneBinding) LoginPhoneActivity.getBindingHolder1(this.activity)).etPhone.getText().toString())) {
                    ToastUtils.show(LoginPhoneActivity.getContextHolder2(this.activity), "请输入手机号");
                    return;
                } else if (!Pattern.compile("^1[3-9]\\d{9}$")
                        .matcher(((AcLoginPhoneBinding) LoginPhoneActivity.getBindingHolder8(this.activity)).etPhone.getText().toString()).matches()) {
                    // Reached when the pattern fails. It needs exactly 11 digits, a leading 1 and
                    // a second digit from 3 to 9, and the whole string must match. "13812345678"
                    // passes, while "12812345678" and "1381234567" fail. The text is not trimmed,
                    // so a trailing space also fails.
                    ToastUtils.show(LoginPhoneActivity.getContextHolder3(this.activity), "请输入正确的手机号");
                    return;
                } else if (!((AcLoginPhoneBinding) LoginPhoneActivity.getBindingHolder9(this.activity)).ckBox.isChecked()) {
                    ToastUtils.show(LoginPhoneActivity.getContextHolder4(this.activity), "请同意勾选协议");
                    return;
                } else {
                    // Reached only with a non-empty, well-formed number and a ticked box.
                    LoginPhoneActivity.requestPhoneCode(this.activity);
                    return;
                }
            case 4:
                Intent intent = new Intent(LoginPhoneActivity.getContextHolder5(this.activity), WebViewActivity.class);
                intent.putExtra("type", "PAID");
                intent.putExtra("name", "用户协议");
                this.activity.startActivity(intent);
                return;
            // Every mode above 4 or below 0 opens the privacy policy page.
            default:
                Intent intent2 = new Intent(LoginPhoneActivity.getContextHolder6(this.activity), WebViewActivity.class);
                intent2.putExtra("type", "AGENT");
                intent2.putExtra("name", "隐私政策");
                this.activity.startActivity(intent2);
                return;
        }
    }
}
