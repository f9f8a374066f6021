package app.listener2;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.setting.UserInfoActivity;

/**
 * The gender picker of the profile screen: male or female is marked as the user taps it, and
 * "确定" hands the choice (0 male, 1 female) to the screen (see GenderPickerClickListener).
 */
public final class GenderPickerPopup extends BottomPopupView {
    public final UserInfoActivity activity;
    /** The pending choice: 0 male, 1 female; it starts at the screen's current one. */
    public int gender;

    public GenderPickerPopup(Context context, UserInfoActivity activity) {
        super(context);
        this.activity = activity;
        this.gender = activity.sex == 1 ? 1 : 0;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_userinfo_sex;
    }

    @Override
    protected void onCreate() {
        findViewById(R.id.iv_male).setOnClickListener(new GenderPickerClickListener(this, 0));
        findViewById(R.id.iv_female).setOnClickListener(new GenderPickerClickListener(this, 1));
        findViewById(R.id.iv_close).setOnClickListener(new GenderPickerClickListener(this, 2));
        findViewById(R.id.ok).setOnClickListener(new GenderPickerClickListener(this, 3));
        if (gender == 1) {
            ((ImageView) findViewById(R.id.iv_male)).setImageResource(R.drawable.ic_radio_unselect);
            ((ImageView) findViewById(R.id.iv_female)).setImageResource(R.drawable.ic_radio_select);
        }
    }
}
