/*
 * Builds several centered popups in one class, with type choosing the layout in getImplLayoutId,
 * the wiring in onCreate and the work in onDismiss. Types 0 to 4 each have their own layout, and
 * any other value uses the home sign tip layout. onCreate attaches click handlers and, for types
 * 1, 4 and the default, starts a request whose dispatcher receives the view to fill. data carries
 * the SplashActivity for type 0 and a PopupActionTask for types 4 and 5.
 */
package app.cash.listeners;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.view.IntentSpan;

import app.listener.WxBindPasswordCloseListener;
import app.config.BaseConfigStore;
import app.cash.handlers.ApiCallbackDispatcher;
import app.cash.handlers.PopupConfirmListener;
import app.ui.PopupActionTask;
import app.ui.PopupClickListener;

public final class TipDialogView extends CenterPopupView {
    public final int type;
    /**
     * Read only for types 0, 4 and 5; its class must match the type, or the cast in onCreate or
     * onDismiss throws ClassCastException.
     */
    public final Object data;

    public TipDialogView(int type, Context context, Object data) {
        super(context);
        this.type = type;
        this.data = data;
    }

    @Override
    public final int getImplLayoutId() {
        switch (type) {
            case 0:
                return R.layout.dialog_privacytips;
            case 1:
                return R.layout.dialog_vip_sign_tip;
            case 2:
                return R.layout.dialog_bind_tip;
            case 3:
                return R.layout.dialog_yj_update;
            case 4:
                return R.layout.dialog_home_tip;
            default:
                return R.layout.dialog_home_sign_tip;
        }
    }

    @Override
    public final void onCreate() {
        switch (type) {
            case 0:
                TextView tv_content = findViewById(R.id.tv_content);

                SpannableString teremsString = new SpannableString("《用户协议》");
                SplashActivity activity = (SplashActivity) data;
                // Span end 6 is the full length of the six-character bracketed title, so colour
                // and click cover the whole string; the privacy string below uses the same range.
                teremsString.setSpan(new ForegroundColorSpan(SplashActivity.getBaseContext(activity).getResources().getColor(R.color.main_important_color)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                teremsString.setSpan(new IntentSpan(new CoinCountdownTimer(this, 0)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                SpannableString privacyString = new SpannableString("《隐私政策》");
                privacyString.setSpan(new ForegroundColorSpan(SplashActivity.getAppContext(activity).getResources().getColor(R.color.main_important_color)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                privacyString.setSpan(new IntentSpan(new CoinCountdownTimer(this, 1)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_content.append("1、为切实保护起点用户的个人信息，未经你同意，我们不会从第三方获取、共享或对外提供你的信息。\n" +
                        "2、为了更好地为你提供服务、保障你的账号设备安全，我们会根据你使用功能的具体场景收集必要的信息(账号、设备信息等)。\n" +
                        "3、摄像头、电话、位置、三方SDK等敏感权限均不会默认开启，你有权拒绝或取消这类授权。\n" +
                        "4、你可阅读");

                tv_content.append(teremsString);
                tv_content.append("和");
                tv_content.append(privacyString);
                tv_content.append("了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
                // LinkMovementMethod is what lets clickable spans in the text receive taps.
                tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                // Confirm and cancel share one handler class, told apart by 0 and 1.
                findViewById(R.id.tv_sure).setOnClickListener(new CoinRewardRunnable(this, 0));
                findViewById(R.id.tv_cancle).setOnClickListener(new CoinRewardRunnable(this, 1));
                break;
            case 1:
                View iv = findViewById(R.id.close);
                iv.setOnClickListener(new PopupConfirmListener(this, 0));
                findViewById(R.id.tv_sure).setOnClickListener(new PopupConfirmListener(this, 1));
                WebView webView = findViewById(R.id.tip);
                // The VIPKONW entry is fetched through AppHolder, and dispatcher 0 receives the
                // web view along with the result.
                AppHolder.instance.fetchByKey("VIPKONW", new ApiCallbackDispatcher(0, this, webView), false);
                break;
            case 2:
                findViewById(R.id.btn_cancel).setOnClickListener(new WxBindPasswordCloseListener(this, 0));
                findViewById(R.id.btn_ok).setOnClickListener(new WxBindPasswordCloseListener(this, 1));
                break;
            case 3:
                TextView tv = findViewById(R.id.title);
                tv.setText("当前版本已是最新版本！");
                // Both buttons get the same dismiss listener class, marked 0 for cancel and 1 for
                // confirm.
                findViewById(R.id.btn_cancel).setOnClickListener(new com.weltatra.ztdh.app.base.PopupDismissListener(this, 0));
                TextView tv_ok = findViewById(R.id.btn_ok);
                tv_ok.setText("知道了");
                findViewById(R.id.btn_ok).setOnClickListener(new com.weltatra.ztdh.app.base.PopupDismissListener(this, 1));
                break;
            case 4:
                View iv2 = findViewById(R.id.close);
                iv2.setOnClickListener(new ActionClickListener(this, 21));
                // In this layout the tip view is a TextView, unlike type 1's WebView; a view of
                // another class would make the assignment throw ClassCastException, and SYS_NOTICE
                // then goes to dispatcher 3 with it.
                TextView webView2 = findViewById(R.id.tip);
                AppHolder.instance.fetchByKey("SYS_NOTICE", new ApiCallbackDispatcher(3, this, webView2), false);
                break;
            default:
                View iv3 = findViewById(R.id.close);
                iv3.setOnClickListener(new PopupClickListener(this, 0));
                ImageView homeImage = findViewById(R.id.ivTip);
                homeImage.setOnClickListener(new PopupClickListener(this, 1));
                // The switch config result reaches dispatcher 4 together with the image view.
                AppHolder.instance.getSwitchConfig(new ApiCallbackDispatcher(4, this, homeImage), false);
                break;
        }

    }

    @Override
    public final void onDismiss() {
        // Types 4 and 5 initialize a BaseConfigStore reached through the PopupActionTask in data,
        // each by its own chain of fields; every other type, including those sharing the default
        // layout, does nothing on dismiss.
        switch (type) {
            case 4:
                PopupActionTask task = (PopupActionTask) data;
                ((BaseConfigStore) task.owner.type.source).initialize();
                break;
            case 5:
                task = (PopupActionTask) data;
                ((BaseConfigStore) task.owner.source.source).initialize();
                break;
        }

    }

}
