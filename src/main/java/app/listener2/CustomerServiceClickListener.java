/*
 * Click handler for the customer-service screen. Action 0 closes the activity, and every other
 * action copies the activity's customerWechat text to the clipboard and confirms with a toast.
 */
package app.listener2;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.weltatra.ztdh.app.activity.setting.CustomerServiceActivity;

import app.ui.BaseClickListener;
import toast.ToastUtils;

public final class CustomerServiceClickListener extends BaseClickListener {

    public final int action;
    public final CustomerServiceActivity activity;

    public CustomerServiceClickListener(CustomerServiceActivity activity, int action) {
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
            // Uses the framework's older android.text.ClipboardManager API. customerWechat must be
            // non-null here, because trim() is called on it directly, and trimming keeps
            // surrounding whitespace out of the copied text.
            default: {
                //获取剪贴板管理器
                ClipboardManager cm = (ClipboardManager) CustomerServiceActivity.getContextForQr(activity).getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(activity.customerWechat.trim());
                ToastUtils.showToast(CustomerServiceActivity.getContextForCopy(activity), "复制成功");
                return;
            }
        }
    }
}
