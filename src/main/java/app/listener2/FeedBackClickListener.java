/*
 * Click handler for the feedback screen. Action 0 closes it and 1 starts image picking once
 * storage permissions are present. Action 2 clears the attached image. Any other action validates
 * the form and then starts the image upload. The activity's imageUrl and imagePath are shared
 * state: action 2 resets them, and the upload path runs after validation.
 */
package app.listener2;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.weltatra.ztdh.app.activity.setting.FeedBackActivity;
import com.weltatra.ztdh.app.permission.PermissionManager;
import com.weltatra.ztdh.app.databinding.AcFeedbackBinding;

import java.util.regex.Pattern;

import app.callback.MultiCallback;
import app.ui.BaseClickListener;
import toast.ToastUtils;

public final class FeedBackClickListener extends BaseClickListener {

    public final int action;
    public final FeedBackActivity activity;

    public FeedBackClickListener(FeedBackActivity activity, int action) {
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
            case 1: {//上传照片
                // Both read and write storage permission must already be granted to pick directly.
                // If either one is missing, request group 11 is made instead and the picking is
                // left to the callback.
                if (ContextCompat.checkSelfPermission(FeedBackActivity.getContextForUpload(activity), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(FeedBackActivity.getContextForFeedback(activity), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    FeedBackActivity.startPickImage(activity);
                } else {
                    PermissionManager.getInstance().requestPermissions(FeedBackActivity.getActivityForDialog(activity), 11, new MultiCallback(this, 2));
                }
                return;
            }
            case 2: {
                // Both fields are reset together so nothing from the removed photo remains in the
                // state.
                activity.imageUrl = "";
                activity.imagePath = "";
                ((AcFeedbackBinding) FeedBackActivity.getBindingForPhoto(activity)).rlPhoto.setVisibility(View.INVISIBLE);
                return;
            }
            default: {//提交反馈
                // Content is checked before phone, and only the first empty field is reported.
                if (TextUtils.isEmpty(((AcFeedbackBinding) FeedBackActivity.getBindingForCrop(activity)).etContent.getText().toString())) {
                    ToastUtils.showToast(FeedBackActivity.getContextForSend(activity), "请输入问题或意见");
                } else if (TextUtils.isEmpty(((AcFeedbackBinding) FeedBackActivity.getBindingForSave(activity)).etPhone.getText().toString())) {
                    ToastUtils.showToast(FeedBackActivity.getContextForPick(activity), "请输入联系方式");
                } else {
                    String phone = ((AcFeedbackBinding) FeedBackActivity.getBindingForRefresh(activity)).etPhone.getText().toString();
                    // Whole-string match: "1", then 3 to 9, then nine more digits, an 11-digit number.
                    String regex = "^1[3-9]\\d{9}$";
                    // For example, "13812345678" passes. "12812345678" fails on its second digit,
                    // and a 10-digit number fails on length.
                    if (!Pattern.compile(regex).matcher(phone).matches()) {
                        ToastUtils.showToast(FeedBackActivity.getContextForCamera(activity), "请输入正确的手机号");
                    } else {
                        // Reached only after content is non-empty and the phone matches the
                        // pattern.
                        FeedBackActivity.uploadImage(activity);
                    }
                }
                return;
            }
        }
    }
}
