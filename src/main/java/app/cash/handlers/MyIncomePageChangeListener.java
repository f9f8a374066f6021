/*
 * Mirrors the income pager's selected page in its two tab headers, using the coin tab for page 0
 * and the cash tab for page 1.
 */
package app.cash.handlers;

import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.weltatra.ztdh.app.activity.cash.MyIncomeActivity;
import com.weltatra.ztdh.app.databinding.AcMyIncomeBinding;

public final class MyIncomePageChangeListener implements ViewPager.OnPageChangeListener {

    public final MyIncomeActivity activity;

    public MyIncomePageChangeListener(MyIncomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress is ignored; the headers change only on selection.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * For position 1, coinTv turns #B3FFFFFF (white with alpha 0xB3), lineCoin goes GONE, cashTv
     * turns white and lineCash shows. GONE rather than INVISIBLE means a hidden line takes up no
     * space.
     */
    @Override
    public void onPageSelected(int position) {
        ((AcMyIncomeBinding) MyIncomeActivity.getBinding(activity)).coinTv
                .setTextColor(position == 0 ? Color.WHITE : Color.parseColor("#B3FFFFFF"));
        ((AcMyIncomeBinding) MyIncomeActivity.getBindingAlt(activity)).lineCoin
                .setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        ((AcMyIncomeBinding) MyIncomeActivity.getBindingAltTwo(activity)).cashTv
                .setTextColor(position == 1 ? Color.WHITE : Color.parseColor("#B3FFFFFF"));
        ((AcMyIncomeBinding) MyIncomeActivity.getBindingAltThree(activity)).lineCash
                .setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
