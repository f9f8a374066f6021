/*
 * Click handler for WxBindPhoneActivity. Mode 0 finishes the screen. Any other mode checks the
 * phone field and calls submitBindPhone only when the field is non-empty and matches the 11-digit
 * pattern; otherwise it shows a toast.
 */
package app.listener;

import android.text.TextUtils;
import android.view.View;

import app.ui.BaseClickListener;
import com.weltatra.ztdh.app.activity.login.WxBindPhoneActivity;
import com.weltatra.ztdh.app.databinding.AcWxBindPhoneBinding;

import java.util.regex.Pattern;

import toast.ToastUtils;

public final class WxBindPhoneClickListener extends BaseClickListener {
    public final int mode;
    public final WxBindPhoneActivity activity;

    public WxBindPhoneClickListener(WxBindPhoneActivity wxBindPhoneActivity, int i) {
        this.mode = i;
        this.activity = wxBindPhoneActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            default:
                // The empty check comes first, so an empty field gets its own message. No
                // agreement checkbox is consulted on this screen.
                if (TextUtils.isEmpty(((AcWxBindPhoneBinding) WxBindPhoneActivity.getBindingPhone(this.activity)).etPhone.getText().toString())) {
                    ToastUtils.show(WxBindPhoneActivity.getContextA(this.activity), "请输入手机号");
                    return;
                } else if (Pattern.compile("^1[3-9]\\d{9}$")
                        .matcher(((AcWxBindPhoneBinding) WxBindPhoneActivity.getBindingPhoneB(this.activity)).etPhone.getText().toString()).matches()) {
                    // "15900001111" reaches this call. "1590000111" (10 digits) or " 15900001111"
                    // (leading space) goes to the error toast instead.
                    WxBindPhoneActivity.submitBindPhone(this.activity);
                    return;
                } else {
                    ToastUtils.show(WxBindPhoneActivity.getContextB(this.activity), "请输入正确的手机号");
                    return;
                }
        }
    }
}
