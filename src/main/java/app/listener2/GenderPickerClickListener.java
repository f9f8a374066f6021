/*
 * Handles clicks inside the gender popup, keeping the pending choice in the popup's gender field
 * until confirm. Actions 0 and 1 swap the two radio icons and set gender to 0 or 1. Action 2
 * dismisses without touching the activity. Any other action writes the choice into the user-info
 * screen and then dismisses.
 */
package app.listener2;

import android.view.View;
import android.widget.ImageView;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.setting.UserInfoActivity;
import com.weltatra.ztdh.app.databinding.AcUserinfoBinding;

import app.ui.BaseClickListener;

public final class GenderPickerClickListener extends BaseClickListener {

    public final int action;
    public final GenderPickerPopup popup;

    public GenderPickerClickListener(GenderPickerPopup popup, int action) {
        super();
        this.action = action;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {//选择男性
                ((ImageView) popup.findViewById(R.id.iv_male)).setImageResource(R.drawable.ic_radio_select);
                ((ImageView) popup.findViewById(R.id.iv_female)).setImageResource(R.drawable.ic_radio_unselect);
                // Icons and gender change together, so the radio display always matches the value
                // that confirm will apply.
                popup.gender = 0;
                return;
            }
            case 1: {//选择女性
                ((ImageView) popup.findViewById(R.id.iv_male)).setImageResource(R.drawable.ic_radio_unselect);
                ((ImageView) popup.findViewById(R.id.iv_female)).setImageResource(R.drawable.ic_radio_select);
                popup.gender = 1;
                return;
            }
            case 2: {//cancel
                popup.dismiss();
                return;
            }
            default: {//确定
                ((AcUserinfoBinding) UserInfoActivity.getActivityBinding(popup.activity)).etSex.setText(popup.gender == 0 ? "男" : "女");
                int gender = popup.gender;
                // The chosen value is copied into the activity's sex field so a later submit from
                // that screen can use it.
                popup.activity.sex = gender;
                popup.dismiss();
            }
        }
    }
}
