/*
 * Keeps the two tab headers of the invite friends pager in step with the selected page, where page
 * 0 highlights the coin tab and page 1 the cash tab.
 */
package app.cash.handlers;

import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.weltatra.ztdh.app.activity.cash.InviteFriendsActivity;
import com.weltatra.ztdh.app.databinding.AcInviteFriendsBinding;

public final class InviteFriendsPageChangeListener implements ViewPager.OnPageChangeListener {

    public final InviteFriendsActivity activity;

    public InviteFriendsPageChangeListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty on purpose; only the final selection changes the headers.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The selected tab gets white text and its underline, while the other tab gets #B3FFFFFF,
     * which is white at about 70% alpha, and has its line hidden. Any position other than 0 or 1
     * dims both tabs and hides both lines.
     */
    @Override
    public void onPageSelected(int position) {
        ((AcInviteFriendsBinding) InviteFriendsActivity.getBinding(activity)).coinTv
                .setTextColor(position == 0 ? Color.WHITE : Color.parseColor("#B3FFFFFF"));
        ((AcInviteFriendsBinding) InviteFriendsActivity.getBindingAlt(activity)).lineCoin
                .setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        ((AcInviteFriendsBinding) InviteFriendsActivity.getBindingAltTwo(activity)).cashTv
                .setTextColor(position == 1 ? Color.WHITE : Color.parseColor("#B3FFFFFF"));
        ((AcInviteFriendsBinding) InviteFriendsActivity.getBindingAltThree(activity)).lineCash
                .setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
