/*
 * Handles the buttons of ShareTaskDialog by index. Index 0 dismisses the dialog and 1 copies the
 * target fragment's share link to the clipboard. Any other index calls
 * PermissionManager.requestPermissions with the dialog's activity, 11 and a SharedCallback variant
 * 13.
 */
package app.handler;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.weltatra.ztdh.app.activity.video.ShareTaskDialog;
import com.weltatra.ztdh.app.permission.PermissionManager;
import com.weltatra.ztdh.app.fragment.RankContentFragment;

import app.ui.BaseClickListener;
import toast.ToastUtils;

/**
 * 分享弹窗按钮的点击监听器
 * <p>处理索引 0(关闭)、1(复制链接)，其他值申请权限后继续处理</p>
 */
public final class ShareClickListener extends BaseClickListener {
    public final int index;
    public final ShareTaskDialog owner;

    public ShareClickListener(ShareTaskDialog owner, int i) {
        this.index = i;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int i = index;
        ShareTaskDialog dialog = owner;
        switch (i) {
            case 0: {
                // 关闭
                dialog.dismiss();
                return;
            }
            case 1: {
                // 复制链接
                if (TextUtils.isEmpty(((RankContentFragment) dialog.target).platformInfo.shareUrl)) {
                    ToastUtils.show(dialog.getContext(), "链接为空,请稍后重试");
                    return;
                }
                Context context = dialog.getContext();
                String shareUrl = ((RankContentFragment) dialog.target).platformInfo.shareUrl;
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(shareUrl.trim());
                ToastUtils.show(dialog.getContext(), "已复制");
                return;
            }
            default: {
                // 申请权限后继续处理
                PermissionManager.getInstance().requestPermissions(
                        dialog.getActivity(), 11, new com.lxj.xpopup.util.SharedCallback(dialog, 13));
                return;
            }
        }
    }
}
