/*
 * Reacts to a check change on one of four screens or on a push setting, with kind deciding which
 * one and how activity is cast. For kinds 0 to 3, checking sets llTip in that screen's binding to
 * visibility 8 and unchecking sets it to 0. Kinds 1 and 2 also store a device id in
 * ApiFactory.deviceIdOrMac when checked, and kind 3 calls App.initDeviceInfo instead. Any other
 * kind enables or disables the PushAgent of App.instance.
 */
package app.cash.handlers;

import android.widget.CompoundButton;

import com.library.net.http.ApiFactory;
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;
import com.weltatra.ztdh.app.activity.login.LoginAccountRegistActivity;
import com.weltatra.ztdh.app.activity.login.LoginPhoneActivity;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;
import com.weltatra.ztdh.app.permission.App;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcChargevipBinding;
import com.weltatra.ztdh.app.databinding.AcLoginAccountRegistBinding;
import com.weltatra.ztdh.app.databinding.AcLoginPhoneBinding;
import com.weltatra.ztdh.app.databinding.AcLoginPhonenewBinding;
import com.umeng.message.PushAgent;

import app.callback.MultiCallback;
import app.ui.DeviceIdHelper;

public final class TipToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Values 0 to 3 must match the runtime type of activity, since each branch casts it and a
     * mismatch throws ClassCastException; other values take the push branch.
     */
    public final int kind;
    /**
     * Read only by kinds 0 to 3; the push branch does not use it.
     */
    public final BaseActivity activity;

    public TipToggleListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (kind) {
            case 0:
                ChargeVipActivity chargeVipActivity = (ChargeVipActivity) activity;
                // Kind 0 changes only the tip row and records no device information.
                if (z) {
                    ((AcChargevipBinding) ChargeVipActivity.getHideTipBinding(chargeVipActivity)).llTip.setVisibility(8);
                    return;
                } else {
                    ((AcChargevipBinding) ChargeVipActivity.getShowTipBinding(chargeVipActivity)).llTip.setVisibility(0);
                    return;
                }
            case 1:
                LoginAccountRegistActivity registActivity = (LoginAccountRegistActivity) activity;
                if (z) {
                    ((AcLoginAccountRegistBinding) LoginAccountRegistActivity.getHideTipBinding(registActivity)).llTip.setVisibility(8);
                    // The id is fetched only when the box becomes checked; unchecking leaves the
                    // earlier deviceIdOrMac in place.
                    ApiFactory.deviceIdOrMac = DeviceIdHelper.getDeviceId(registActivity);
                    return;
                } else {
                    ((AcLoginAccountRegistBinding) LoginAccountRegistActivity.getShowTipBinding(registActivity)).llTip.setVisibility(0);
                    return;
                }
            case 2:
                LoginPhoneActivity loginPhoneActivity = (LoginPhoneActivity) activity;
                if (z) {
                    ((AcLoginPhoneBinding) LoginPhoneActivity.getHideTipBinding(loginPhoneActivity)).llTip.setVisibility(8);
                    ApiFactory.deviceIdOrMac = DeviceIdHelper.getDeviceId(loginPhoneActivity);
                    return;
                } else {
                    ((AcLoginPhoneBinding) LoginPhoneActivity.getShowTipBinding(loginPhoneActivity)).llTip.setVisibility(0);
                    return;
                }
            case 3:
                NewLoginPhoneActivity newLoginPhoneActivity = (NewLoginPhoneActivity) activity;
                if (z) {
                    ((AcLoginPhonenewBinding) NewLoginPhoneActivity.getHideTipBinding(newLoginPhoneActivity)).llTip.setVisibility(8);
                    // Here device details go through App.initDeviceInfo with a context from the
                    // screen, not through DeviceIdHelper.
                    App.initDeviceInfo(NewLoginPhoneActivity.getDeviceContext(newLoginPhoneActivity));
                    return;
                } else {
                    ((AcLoginPhonenewBinding) NewLoginPhoneActivity.getShowTipBinding(newLoginPhoneActivity)).llTip.setVisibility(0);
                    return;
                }
            default:
                if (z) {
                    // Enable and disable each get a new callback built around this listener, each
                    // with its own kind number.
                    PushAgent.getInstance(App.instance).enable(new com.lxj.xpopup.util.SharedCallback(this, 7));
                    return;
                } else {
                    PushAgent.getInstance(App.instance).disable(new MultiCallback(this, 4));
                    return;
                }
        }
    }
}
