/*
 * Handles clicks on the VIP charge screen according to kind. Kinds 0 and 1 open WebViewActivity
 * with a type and a title for two documents, 2 closes the screen, and 3 opens
 * ChargeRecordActivity. Any other kind opens a TipDialogView, but only once the agreement checkbox
 * in the screen's binding is ticked.
 */
package app.cash.handlers;

import android.content.Intent;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.cash.ChargeRecordActivity;
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;
import com.weltatra.ztdh.app.activity.setting.WebViewActivity;
import com.weltatra.ztdh.app.databinding.AcChargevipBinding;

import popup.PopupConfig;
import app.cash.listeners.TipDialogView;
import app.ui.BaseClickListener;
import util.ViewUtils;
import toast.ToastUtils;

public final class ChargeVipClickListener extends BaseClickListener {
    /**
     * Fixed at construction; every value above 3 means the pay action.
     */
    public final int kind;
    public final ChargeVipActivity activity;

    public ChargeVipClickListener(ChargeVipActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                Intent agreement = new Intent(ChargeVipActivity.getAgreementContext(activity),  WebViewActivity.class);
                agreement.putExtra("type", "PRIVACY");
                agreement.putExtra("name","会员服务协议");
                activity.startActivity(agreement);
                break;
            case 1:
                Intent payNotice = new Intent(ChargeVipActivity.getPayNoticeContext(activity),  WebViewActivity.class);
                payNotice.putExtra("type", "10");
                payNotice.putExtra("name","付款须知");
                activity.startActivity(payNotice);
                break;
            case 2:
                activity.finish();
                break;
            case 3:
                Intent intentToRecord = new Intent(ChargeVipActivity.getRecordContext(activity),  ChargeRecordActivity.class);
                activity.startActivity(intentToRecord);
                break;
            default:
                // An unchecked ckBox ends the click with a toast and no popup.
                if (!((AcChargevipBinding) ChargeVipActivity.getCheckBinding(activity)).ckBox.isChecked()) {
                    ToastUtils.show(ChargeVipActivity.getToastContext(activity), "请同意勾选协议");
                    return;
                }
                // Popup that closes on back press but not on outside touch
                PopupConfig settings = new PopupConfig();
                // Several fields are written twice and the later value wins, so the popup ends up
                // with a shadow, navigationBarColor from main_color_night and lightNavigationBar
                // false.
                settings.hasShadowBg = Boolean.TRUE;
                settings.atView = null;
                settings.customAnimator = null;
                settings.navigationBarColor = 0;
                settings.lightNavigationBar = true;
                settings.dismissOnBackPressed = Boolean.TRUE;
                settings.dismissOnTouchOutside = Boolean.FALSE;
                settings.navigationBarColor = activity.getColor(R.color.main_color_night);
                settings.lightNavigationBar = false;
                // darkTheme is read from ViewUtils.isDarkMode at click time, so each popup takes
                // the mode current when it opens.
                settings.darkTheme = ViewUtils.isDarkMode(activity);
                settings.hasShadowBg = Boolean.TRUE;
                // A new popup is built on every accepted click, with the activity passed in both
                // argument slots.
                BasePopupView popup = new TipDialogView(1, activity,  activity);
                popup.popupInfo = settings;
                popup.show();
                break;
        }
    }
}
