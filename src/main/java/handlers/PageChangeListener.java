package handlers;

import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import com.weltatra.ztdh.app.activity.cash.ChargeRecordActivity;

/**
 * Keeps the two tab headers of the charge records in step with the pager, as the invite and
 * income screens do: the shown tab white, the other 70%-opacity white.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ChargeRecordActivity activity;

    public PageChangeListener(ChargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.mViewBinding.coinTv.setTextColor(position == 0 ? Color.WHITE : Color.parseColor("#B3FFFFFF"));
        this.activity.mViewBinding.cashTv.setTextColor(position == 1 ? Color.WHITE : Color.parseColor("#B3FFFFFF"));
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
