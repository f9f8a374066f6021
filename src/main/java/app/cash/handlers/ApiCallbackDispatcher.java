/*
 * One ApiCallback serves several request types picked by kind, with target and data holding the
 * receiver and payload cast for that kind. Kinds 0 and 3 put protocol HTML into a WebView or
 * TextView. Kind 1 starts HomeActivity or WxBindPhoneActivity depending on the returned phone
 * number. Kind 2 rebuilds the shared pay-type list in DialogHolder, kind 4 loads a tip image, and
 * any other kind queues home popups on PopupQueues.home and then initializes that registry's
 * store. onSuccess routes through setProtocolContent and applySwitchConfig, which branch on kind
 * again, while onError repeats a reduced form of the kind 2 and default work.
 */
package app.cash.handlers;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.PayTypeBean;
import com.library.net.bean.ProtocolBack;
import com.library.net.bean.SwitchConfig;
import com.library.net.bean.UserInfoBean;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.login.LoginCenterActivity;
import com.weltatra.ztdh.app.activity.login.WxBindPhoneActivity;
import com.weltatra.ztdh.app.base.ApiCallback;
import com.weltatra.ztdh.app.base.AppHolder;
import com.tencent.mmkv.MMKV;

import app.config.BaseConfigStore;
import helper.AdParams;
import dialog.DialogHolder;
import app.cash.listeners.TipDialogView;
import queue.PopupQueues;
import registry.PopupRegistry;
import ui.HomePopupQueue;
import app.ui.PopupActionTask;
import util.ViewUtils;
import toast.ToastUtils;

public final class ApiCallbackDispatcher implements ApiCallback {
    /**
     * Chooses the branch in every method; kinds 0 to 4 have their own behavior and any other value
     * takes the home-popup path.
     */
    public final int kind;
    /**
     * Receiver cast per kind: LoginCenterActivity for 1, TipDialogView for 4 and HomePopupQueue
     * for the default; kinds 0, 2 and 3 never read it.
     */
    public final Object target;
    /**
     * Payload cast per kind: WebView for 0, BaseResponse holding the token for 1, String array of
     * pay types for 2, TextView for 3, ImageView for 4 and Context for the default.
     */
    public final Object data;

    public ApiCallbackDispatcher(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onError(Exception obj) {
        // Kinds 0, 3 and 4 ignore failures and leave their view untouched.
        switch (kind) {
            case 0:
                break;
            case 1:
                ToastUtils.show((LoginCenterActivity) target, "获取用户信息失败！请稍后重试！");
                break;
            case 2:
                // Without the switch config, WeChat pay is left out
                DialogHolder.payTypes.clear();
                DialogHolder.selectedIndex = 0;
                // For kind 2, data must be a non-null String array with no null elements, since
                // each element is compared with equals.
                String[] types = (String[]) data;
                for (int i = 0; i < types.length; i++) {
                    if (!types[i].equals("APPLE") && !types[i].equals("WECHAT")) {
                        PayTypeBean payType = new PayTypeBean();
                        payType.setType(types[i]);
                        // The first type that is kept is preselected, matching selectedIndex 0.
                        // For example, ["APPLE","ALIPAY"] leaves
                        // ALIPAY checked.
                        if (DialogHolder.payTypes.isEmpty()) {
                            payType.setChecked(true);
                        } else {
                            payType.setChecked(false);
                        }
                        DialogHolder.payTypes.add(payType);
                    }
                }
                // An input holding only APPLE and WECHAT leaves the adapter with an empty list and
                // nothing checked.
                DialogHolder.adapter.setList(DialogHolder.payTypes);
                break;
            case 3:
            case 4:
                break;
            default:
                // Without a config, the index popup and sign-in tip are skipped, but the index
                // task is still queued and the store initialized, matching the tail of
                // applySwitchConfig's default branch.
                PopupActionTask indexTask = ((HomePopupQueue) target).indexTask;
                indexTask.context = (Context) data;
                PopupRegistry registry = PopupQueues.home;
                registry.setCallback(indexTask);
                BaseConfigStore store = (BaseConfigStore) registry.delegate;
                // A null delegate means there is nothing to initialize.
                if (store != null) {
                    store.initialize();
                }
                break;
        }
    }

    @Override
    public final void onSuccess(Object result, boolean cached) {
        switch (kind) {
            case 0:
                // Kinds 0 and 3 both land in setProtocolContent, which chooses a WebView or a
                // TextView by kind.
                setProtocolContent((ProtocolBack) result);
                return;
            case 1:
                UserInfoBean user = (UserInfoBean) result;
                // A null or empty phonenumber stops the login here: the token goes to
                // WxBindPhoneActivity as an extra and the login screen stays open, unlike the
                // branch below, which finishes it.
                if (TextUtils.isEmpty(user.phonenumber)) {
                    // data is a BaseResponse, and the string form of its getData() is taken as the
                    // token in both branches.
                    String token = ((BaseResponse) data).getData().toString();
                    LoginCenterActivity center = (LoginCenterActivity) target;
                    Intent intentObj = new Intent(LoginCenterActivity.getBindPhoneContext(center), WxBindPhoneActivity.class);
                    intentObj.putExtra("token", token);
                    center.startActivity(intentObj);
                    return;
                }
                MMKV.defaultMMKV().putString("recommend", "");
                String token2 = ((BaseResponse) data).getData().toString();
                LoginCenterActivity center2 = (LoginCenterActivity) target;
                // The token and phone are saved before getUserInfo runs and before HomeActivity
                // starts.
                AdParams.saveToken(LoginCenterActivity.getTokenContext(center2), token2);
                AdParams.savePhone(LoginCenterActivity.getPhoneContext(center2), user.phonenumber);
                AppHolder.instance.getUserInfo(null, true);
                Intent home = new Intent(LoginCenterActivity.getHomeContext(center2), HomeActivity.class);
                home.setFlags(268468224);
                center2.startActivity(home);
                center2.finish();
                return;
            case 2:
                // Kind 2, kind 4 and every other kind hand the SwitchConfig to applySwitchConfig,
                // which branches on kind again.
                applySwitchConfig((SwitchConfig) result);
                return;
            case 3:
                setProtocolContent((ProtocolBack) result);
                return;
            case 4:
                applySwitchConfig((SwitchConfig) result);
                return;
            default:
                applySwitchConfig((SwitchConfig) result);
                return;
        }
    }

    /**
     * From onSuccess, only kinds 0 and 3 reach here. Kind 0 loads bean.content as raw HTML into
     * the WebView in data. Any other kind renders it through Html.fromHtml into a TextView, and
     * null or empty content gives an empty string.
     */
    public final void setProtocolContent(ProtocolBack bean) {
        switch (kind) {
            case 0:
                WebView webView = (WebView) data;
                if (webView != null) {
                    webView.loadData(bean.content, "text/html", "UTF-8");
                }
                break;
            default:
                TextView textView = (TextView) data;
                if (textView != null) {
                    textView.setText(TextUtils.isEmpty(bean.content) ? "" : Html.fromHtml(bean.content, 63));
                }
                break;
        }
    }

    /**
     * Kind 2 rebuilds the pay list, kind 4 fills the tip image, and any other kind queues home
     * popup tasks before initializing the store.
     */
    public final void applySwitchConfig(SwitchConfig config) {
        switch (kind) {
            case 2:
                DialogHolder.payTypes.clear();
                DialogHolder.selectedIndex = 0;
                String[] types = (String[]) data;
                for (int i = 0; i < types.length; i++) {
                    // This is the same filter as in onError, except that WECHAT stays when
                    // config.payWxEnabled is true. For example, APPLE, WECHAT, ALIPAY gives WECHAT
                    // checked and ALIPAY unchecked when enabled, and only ALIPAY checked when not.
                    if (!types[i].equals("APPLE") && (config.payWxEnabled || !types[i].equals("WECHAT"))) {
                        PayTypeBean payType = new PayTypeBean();
                        payType.setType(types[i]);
                        if (DialogHolder.payTypes.isEmpty()) {
                            payType.setChecked(true);
                        } else {
                            payType.setChecked(false);
                        }
                        DialogHolder.payTypes.add(payType);
                    }
                }
                DialogHolder.adapter.setList(DialogHolder.payTypes);
                break;
            case 4:
                // data is the ImageView and target is the TipDialogView; the popup's data must be
                // a PopupActionTask, whose context turns the 10 dp corner radius into pixels.
                ImageView imageView = (ImageView) data;
                if (imageView != null) {
                    TipDialogView popup = (TipDialogView) target;
                    // The image is center-cropped and then has its corners rounded, with both the
                    // source and the transformed result cached on disk.
                    Glide.with(popup.getContext())
                            .load(config.indexTipImg)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                    new com.bumptech.glide.load.resource.bitmap.RoundedCorners(
                                            ViewUtils.dp2px(((PopupActionTask) popup.data).context, 10.0f)))
                            .into(imageView);
                }
                break;
            default:
                PopupRegistry registry = PopupQueues.home;
                // The index popup is queued at most once per HomePopupQueue, because shown is set
                // after the first time and is not cleared here.
                if (config.indexPopupEnabled) {
                    HomePopupQueue holder = (HomePopupQueue) target;
                    if (!holder.shown) {
                        holder.dismissTask.context = (Context) data;
                        registry.setCallback(holder.dismissTask);
                        holder.shown = true;
                    }
                }
                // The sign-in tip is shown at most once per day
                boolean hasClickedSing = HomePopupQueue.isSameDay(MMKV.defaultMMKV().getLong("HOME_SING_DIALOG", 0L), System.currentTimeMillis());
                // The time is saved as soon as the tip is queued, so the stored value marks
                // queueing rather than a click; with nothing stored, the default 0 is passed to
                // isSameDay.
                if (config.indexTipEnabled && !hasClickedSing) {
                    HomePopupQueue handler = (HomePopupQueue) target;
                    handler.singTask.context = (Context) data;
                    registry.setCallback(handler.singTask);
                    MMKV.defaultMMKV().putLong("HOME_SING_DIALOG", System.currentTimeMillis());
                }
                // The index task is registered on every pass, after any popup or sign-in task set
                // above.
                PopupActionTask indexTask = ((HomePopupQueue) target).indexTask;
                indexTask.context = (Context) data;
                registry.setCallback(indexTask);
                // Store initialization comes last, once every task for this pass is on the
                // registry.
                BaseConfigStore store = (BaseConfigStore) registry.delegate;
                if (store != null) {
                    store.initialize();
                }
                break;
        }
    }
}
