/*
 * Moves a vertical short-video pager on by one page when the player reports event 5. It serves one
 * of three hosts, picked by the type given at construction: 0 for LocalShortVideoActivity, 1 for
 * LocalVipShortVideoActivity, and any other value for LocalShortVideoFragment. Each case casts the
 * stored target to its host and moves the pager only while a next item exists in that host's
 * videoModels list. Every other event code is ignored.
 */
package com.weltatra.ztdh.app.activity.video;

import com.weltatra.ztdh.app.databinding.ActivityViewPager2Binding;
import com.weltatra.ztdh.app.databinding.FragemntLocalShortVideoBinding;
import com.weltatra.ztdh.app.fragment.LocalShortVideoFragment;
import com.weltatra.ztdh.app.view.VerticalViewPager;

import player.PlayerEventListener;

public final class ShortVideoPageListener extends PlayerEventListener {
    public final int type;
    /**
     * Stored as Object so that one class can serve all three hosts. The type must match the
     * target's class, or the cast in onPlayerEvent throws ClassCastException.
     */
    public final Object target;

    public ShortVideoPageListener(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    // When a video finishes, page on to the next one if there is one
    @Override
    public final void onPlayerEvent(int i) {
        int i2 = this.type;
        Object target = this.target;
        switch (i2) {
            case 0:
                if (i == 5) {
                    LocalShortVideoActivity activity = (LocalShortVideoActivity) target;
                    // The bound check keeps the last page in place. For example, with 6 models and
                    // current item 5, 5 + 1 is not below 6, so nothing happens.
                    if (((ActivityViewPager2Binding) LocalShortVideoActivity.bindingForPageCheck(activity)).viewPager2.getCurrentItem() + 1 < activity.videoModels.size()) {
                        ((ActivityViewPager2Binding) LocalShortVideoActivity.bindingForPageAdvance(activity)).viewPager2.setCurrentItem(((ActivityViewPager2Binding) LocalShortVideoActivity.bindingForPageRead(activity)).viewPager2.getCurrentItem() + 1);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (i == 5) {
                    LocalVipShortVideoActivity activity = (LocalVipShortVideoActivity) target;
                    // The VIP activity follows the same rule, reading its pager through its own
                    // binding accessors.
                    if (((ActivityViewPager2Binding) LocalVipShortVideoActivity.bindingForPageCheck(activity)).viewPager2.getCurrentItem() + 1 < activity.videoModels.size()) {
                        ((ActivityViewPager2Binding) LocalVipShortVideoActivity.bindingForPageAdvance(activity)).viewPager2.setCurrentItem(((ActivityViewPager2Binding) LocalVipShortVideoActivity.bindingForPageRead(activity)).viewPager2.getCurrentItem() + 1);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (i == 5) {
                    LocalShortVideoFragment fragment = (LocalShortVideoFragment) target;
                    int mode = LocalShortVideoFragment.DEFAULT_MODE;
                    // For the fragment, the binding is read directly from its field and not
                    // through static accessors.
                    if (((FragemntLocalShortVideoBinding) fragment.binding).viewPager2.getCurrentItem() + 1 < fragment.videoModels.size()) {
                        VerticalViewPager viewPager2 = ((FragemntLocalShortVideoBinding) fragment.binding).viewPager2;
                        // The current item is read from the same pager that is then set, so the
                        // new page is always the current page plus one.
                        viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
