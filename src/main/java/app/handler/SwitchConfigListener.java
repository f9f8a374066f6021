/*
 * Applies a feature-switch result to the profile fragment: action 0 shows or hides the charge
 * entry by welfareEnabled, and any other action shows or hides the VIP entry by vipEnabled. Both
 * success branches go through applyConfig, which picks the view by reading the action again.
 * Errors leave the views as they are.
 */
package app.handler;

import android.view.View;

import com.library.net.bean.SwitchConfig;
import com.weltatra.ztdh.app.base.ApiCallback;
import com.weltatra.ztdh.app.fragment.MineFragment;

public final class SwitchConfigListener implements ApiCallback {
    public final int action;
    public final MineFragment fragment;

    public SwitchConfigListener(MineFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result, boolean changed) {
        switch (action) {
            case 0:
                applyConfig((SwitchConfig) result);
                break;
            default:
                applyConfig((SwitchConfig) result);
                break;
        }
    }

    @Override
    public final void onError(Exception exception) {}

    /**
     * Each switch maps true to VISIBLE and false to GONE, so a hidden entry takes no layout space.
     */
    public final void applyConfig(SwitchConfig switchAll) {
        switch (action) {
            case 0:
                if (switchAll.welfareEnabled) {
                    fragment.binding.goToChargeLl.setVisibility(View.VISIBLE);
                } else {
                    fragment.binding.goToChargeLl.setVisibility(View.GONE);
                }
                break;
            default:
                if (switchAll.vipEnabled) {
                    fragment.binding.vipLl.setVisibility(View.VISIBLE);
                } else {
                    fragment.binding.vipLl.setVisibility(View.GONE);
                }
                break;
        }
    }
}
