package dialogs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import com.weltatra.ztdh.app.activity.setting.CustomerServiceActivity;

import toast.ToastUtils;

/**
 * Long press on the customer-service QR code (kind 1): the code is saved to the pictures, so the
 * user can scan it from WeChat.
 */
public final class HeadBackDialogListener implements View.OnLongClickListener {
    public final CustomerServiceActivity activity;
    public final int kind;

    public HeadBackDialogListener(CustomerServiceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        View code = activity.mViewBinding.ivCode;
        if (code.getWidth() == 0 || code.getHeight() == 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(code.getWidth(), code.getHeight(), Bitmap.Config.ARGB_8888);
        code.draw(new Canvas(bitmap));
        String saved = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "customer_service", null);
        ToastUtils.show(activity, saved != null ? "已保存" : "保存失败");
        return true;
    }
}
