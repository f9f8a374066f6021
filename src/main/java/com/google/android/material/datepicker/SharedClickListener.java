package com.google.android.material.datepicker;

import android.view.View;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.video.ShareTaskDialog;
import com.weltatra.ztdh.app.databinding.FmHomerecommendBinding;
import com.weltatra.ztdh.app.fragment.RankContentFragment;
import com.weltatra.ztdh.app.fragment.recommend.HomeRecommendFragment;

import popup.PopupConfig;
import util.ViewUtils;

/**
 * The app's click listener for a few single buttons (an R8 class placed in this package). Kind 3
 * is the home screen's centre tab, kind 9 the rank page's share button and kind 10 closes the
 * recommend page's "continue watching" bar.
 */
public final class SharedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SharedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                // The centre tab has no tab item of its own, so only the others are deselected.
                HomeActivity activity = (HomeActivity) target;
                activity.deselectTabsExcept(2);
                activity.showTab(2);
                return;
            }
            case 9: {
                // Built once, like the type list's share popup, with the fragment as its target.
                RankContentFragment fragment = (RankContentFragment) target;
                if (fragment.rankHelper == null) {
                    PopupConfig popupConfig = new PopupConfig();
                    Boolean bool = Boolean.TRUE;
                    popupConfig.hasShadowBg = bool;
                    popupConfig.requestFocus = true;
                    popupConfig.dismissOnBackPressed = bool;
                    popupConfig.dismissOnTouchOutside = bool;
                    popupConfig.navigationBarColor = fragment.requireContext().getColor(R.color.main_color_night);
                    popupConfig.darkMode = ViewUtils.isDarkMode(fragment.requireContext());
                    ShareTaskDialog shareTaskDialog = new ShareTaskDialog(1, fragment.requireContext(), fragment);
                    shareTaskDialog.popupInfo = popupConfig;
                    fragment.rankHelper = shareTaskDialog;
                }
                fragment.rankHelper.show();
                return;
            }
            default: {
                HomeRecommendFragment fragment = (HomeRecommendFragment) target;
                ((FmHomerecommendBinding) fragment.binding).llBottom.setVisibility(View.GONE);
                return;
            }
        }
    }
}
