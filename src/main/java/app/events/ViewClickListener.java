/*
 * Handles a view click according to the kind fixed at construction, casting the stored target to
 * the type that kind expects. Kinds 1 and 2 retry loading: a load-more footer restarts after
 * failure or completion, and a load-state page offers a reload to its callbacks. Kinds 3 to 9
 * close popups and dialogs, and kind 8 also opens VIP checkout for the chosen pay type. Kinds 10
 * to 12 drive a video player's play toggle, error retry and back button.
 */
package app.events;

import android.app.Activity;
import android.view.View;

import adapter.LoadMoreController;
import com.library.net.bean.PayTypeBean;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;
import com.weltatra.ztdh.app.dialog.AppAgreementDialog;
import com.weltatra.ztdh.app.dialog.CancelCollectDialog;
import com.weltatra.ztdh.app.dialog.CollectDialog;
import com.weltatra.ztdh.app.video.TikTokView;
import com.weltatra.ztdh.app.video.YJErrorView;
import com.weltatra.ztdh.app.video.YJTitleView;

import dialog.DialogHolder;
import loadmore.LoadState;
import loadstate.StateCallback;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import popup.PopupConfig;
import app.adapter.RetryListener;
import xyz.doikki.videoplayer.util.PlayerUtils;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                LoadMoreController controller = (LoadMoreController) target;
                LoadState state = controller.state;
                // Only Fail and Complete restart loading; a tap during Loading or any other state
                // is ignored. Setting Loading before run() keeps a second tap from starting
                // another load.
                if (state == LoadState.Fail) {
                    LoadState loading = LoadState.Loading;
                    if (state != loading) {
                        controller.state = loading;
                        controller.loadMoreListener.run();
                    }
                } else if (state == LoadState.Complete) {
                    LoadState loading = LoadState.Loading;
                    if (state != loading) {
                        controller.state = loading;
                        controller.loadMoreListener.run();
                    }
                }
                return;
            }
            case 2: {
                StateCallback callback = (StateCallback) target;
                // If onReloadEvent returns true, it consumes the click; only when it returns false
                // and a listener is set does the RetryListener get the clicked view.
                if (!callback.onReloadEvent(callback.context, callback.rootView) && callback.onReloadListener != null) {
                    ((RetryListener) callback.onReloadListener).onReload(view);
                }
                return;
            }
            case 3: {
                BottomPopupView popupView = (BottomPopupView) target;
                PopupConfig config = (PopupConfig) popupView.popupInfo;
                // dismissOnTouchOutside is checked for null before it is unboxed, so a null value
                // counts as false.
                if (config != null && config.dismissOnTouchOutside != null && config.dismissOnTouchOutside) {
                    popupView.dismiss();
                }
                return;
            }
            case 4: {
                DrawerPopupView popupView = (DrawerPopupView) target;
                PopupConfig config = (PopupConfig) popupView.popupInfo;
                if (config != null && config.dismissOnTouchOutside) {
                    popupView.dismiss();
                }
                return;
            }
            // Kinds 5, 6, 7 and 9 only dismiss their popup or dialog.
            case 5:
                ((BottomListPopupView) target).dismiss();
                return;
            case 6:
                ((AppAgreementDialog) target).dismiss();
                return;
            case 7:
                ((CancelCollectDialog) target).dismiss();
                return;
            case 8: {
                DialogHolder holder = (DialogHolder) target;
                // The dialog is dismissed before the listener runs. payTypes and selectedIndex are
                // static on DialogHolder, so every holder shares the same choice, and the index
                // must lie within the list.
                holder.dismiss();
                com.google.android.material.carousel.SharedListCallback listener = holder.listener;
                if (listener != null) {
                    PayTypeBean bean = (PayTypeBean) DialogHolder.payTypes.get(DialogHolder.selectedIndex);
                    ChargeVipActivity.openVip((ChargeVipActivity) listener.target, bean);
                }
                return;
            }
            case 9:
                ((CollectDialog) target).dismiss();
                return;
            case 10: {
                // Taps are ignored while no player control is attached to the view.
                ControlWrapper control = ((TikTokView) target).playerControl;
                if (control != null) {
                    control.togglePlay();
                }
                return;
            }
            case 11: {
                YJErrorView errorView = (YJErrorView) target;
                // 8 is View.GONE, so the error overlay leaves the layout before playback restarts
                // with replay(false).
                errorView.setVisibility(8);
                errorView.playerControl.replay(false);
                return;
            }
            case 12: {
                YJTitleView titleView = (YJTitleView) target;
                Activity activity = PlayerUtils.scanForActivity(titleView.getContext());
                // In full screen the tap forces portrait (orientation 1 is
                // SCREEN_ORIENTATION_PORTRAIT) and leaves full screen; otherwise it acts as the
                // back button. If no activity is found from the context, nothing happens.
                if (activity != null && titleView.controller.isFullScreen()) {
                    activity.setRequestedOrientation(1);
                    titleView.controller.stopFullScreen();
                } else if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            // Kinds 0 (Alipay's H5 page buttons) and 13 to 15 (DKPlayer's own error, prepare and
            // title views) are left out: they reach those libraries' private members.
        }
    }
}
