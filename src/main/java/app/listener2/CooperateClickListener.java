/*
 * Handles clicks on the cooperation screen, with the action code fixed at construction selecting
 * the behaviour. Codes 1 and 2 toggle between two option views by swapping their backgrounds and
 * record the choice in the activity's feedbackType. Any code other than 0, 1 or 2 acts as submit,
 * which first validates the form fields.
 */
package app.listener2;

import android.text.TextUtils;
import android.view.View;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.setting.CooperateActivity;
import com.weltatra.ztdh.app.databinding.AcCooperateBinding;

import app.ui.BaseClickListener;
import toast.ToastUtils;

public final class CooperateClickListener extends BaseClickListener {

    /**
     * 0 closes the screen, 1 selects the ad option, 2 selects the video option, and every other
     * value submits.
     */
    public final int action;
    public final CooperateActivity activity;

    public CooperateClickListener(CooperateActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                activity.finish();
                return;
            }
            case 1: {//选择广告
                ((AcCooperateBinding) CooperateActivity.getCooperateBindingD(activity)).ad.setBackgroundResource(R.drawable.shape_r8_red);
                ((AcCooperateBinding) CooperateActivity.getCooperateBindingE(activity)).video.setBackgroundResource(R.drawable.shape_r8_black21);
                // The red background marks whichever option is current, so feedbackType and the
                // highlight change together. 0 means the ad option.
                activity.feedbackType = 0;
                return;
            }
            case 2: {//选择视频
                ((AcCooperateBinding) CooperateActivity.getCooperateBindingF(activity)).ad.setBackgroundResource(R.drawable.shape_r8_black21);
                ((AcCooperateBinding) CooperateActivity.getCooperateBindingG(activity)).video.setBackgroundResource(R.drawable.shape_r8_red);
                // 1 means the video option. The ad view reverts to the plain background so only
                // one option looks selected.
                activity.feedbackType = 1;
                return;
            }
            default: {//提交反馈
                // The fields are checked in order: content, then name, then phone. Only the first
                // empty one raises a toast, so with all three blank the user sees only the content
                // prompt.
                if (TextUtils.isEmpty(((AcCooperateBinding) CooperateActivity.getCooperateBindingH(activity)).etContent.getText().toString())) {
                    ToastUtils.showToast(CooperateActivity.getCooperateContextB(activity), "请输入合作内容");
                } else if (TextUtils.isEmpty(((AcCooperateBinding) CooperateActivity.getCooperateBindingI(activity)).etName.getText().toString())) {
                    ToastUtils.showToast(CooperateActivity.getCooperateContextC(activity), "请输入姓名");
                } else if (TextUtils.isEmpty(((AcCooperateBinding) CooperateActivity.getCooperateBindingC(activity)).etPhone.getText().toString())) {
                    ToastUtils.showToast(CooperateActivity.getCooperateContext(activity), "请输入联系方式");
                } else {
                    // Reached only when all three fields are non-empty.
                    CooperateActivity.submitCooperate(activity);
                }
                return;
            }
        }
    }
}
