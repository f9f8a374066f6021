/*
 * Bottom popup that shows a share image and, when a share URL exists, a QR code for that URL. In
 * mode 0 the data comes from a VideoTypeListActivity's platform and the buttons use
 * ShareClickListener. Any other mode reads a RankContentFragment's platformInfo and uses
 * DialogClickListener. onCreate first looks up the three views and then calls loadShareData, which
 * writes into them.
 */
package com.weltatra.ztdh.app.activity.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.BottomPopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.fragment.RankContentFragment;

import dialog.DialogClickListener;
import settings.LogSettings;
import app.ui.DeviceIdHelper;

public final class ShareTaskDialog extends BottomPopupView {
    /**
     * Any other mode value takes the RankContentFragment path throughout.
     */
    public static final int MODE_VIDEO = 0;
    public final int mode;
    public final Object target;
    /**
     * contentLayout, thumbView and codeView stay null until onCreate assigns them.
     */
    public LinearLayout contentLayout;
    public ImageView thumbView;
    public ImageView codeView;

    /**
     * The object passed in must match the mode, VideoTypeListActivity for MODE_VIDEO and
     * RankContentFragment otherwise, because both onCreate and loadShareData cast it.
     */
    public ShareTaskDialog(int mode, Context context, Object o) {
        super(context);
        this.mode = mode;
        this.target = o;
    }

    @Override
    public final int getImplLayoutId() {
        // Both modes use the same layout, so the view ids looked up in onCreate() exist whatever the
        // mode.
        switch (mode) {
            case MODE_VIDEO:
                return R.layout.dialog_sharetask;
            default:
                return R.layout.dialog_sharetask;
        }
    }

    // Looks up the views and wires the click handlers.
    @Override
    public final void onCreate() {
        switch (mode) {
            case MODE_VIDEO:
                contentLayout = findViewById(R.id.ll_content);
                thumbView = findViewById(R.id.iv_thumb);
                codeView = findViewById(R.id.iv_code);

                findViewById(R.id.iv_close).setOnClickListener(new ShareClickListener(this, 0));
                // A long press on the QR code uses ShareLongClickListener in both modes, with the
                // dialog mode passed as its action, 0 here and 1 below.
                findViewById(R.id.iv_code).setOnLongClickListener(new ShareLongClickListener(this, 0));
                findViewById(R.id.tv_copy).setOnClickListener(new ShareClickListener(this, 1));
                findViewById(R.id.tv_share).setOnClickListener(new ShareClickListener(this, 2));
                // Must run after the view lookups above, since it loads images into thumbView and
                // codeView.
                loadShareData();

                break;
            default:
                contentLayout = findViewById(R.id.ll_content);
                thumbView = findViewById(R.id.iv_thumb);
                codeView = findViewById(R.id.iv_code);

                findViewById(R.id.iv_close).setOnClickListener(new DialogClickListener(this, 0));
                findViewById(R.id.iv_code).setOnLongClickListener(new ShareLongClickListener(this, 1));
                findViewById(R.id.tv_copy).setOnClickListener(new DialogClickListener(this, 1));
                findViewById(R.id.tv_share).setOnClickListener(new DialogClickListener(this, 2));
                loadShareData();

                break;
        }
    }

    public final void loadShareData() {
        switch (mode) {
            case MODE_VIDEO:
                Glide.with(getContext()).load(((VideoTypeListActivity) target).platform.shareImg).into(thumbView);

                // Requests a new layout pass after the image load into thumbView is started.
                thumbView.requestLayout();

                // With an empty or null share URL no QR code is made and codeView is left as the
                // layout set it.
                if (!TextUtils.isEmpty(((VideoTypeListActivity) target).platform.shareUrl)) {
                    // The QR code is sized to 90 dp, converted to pixels for the current screen
                    // density.
                    Bitmap codeBitmap = DeviceIdHelper.createQrCode(LogSettings.dpToPx(getContext(), 90f), ((VideoTypeListActivity) target).platform.shareUrl);
                    Glide.with(getContext()).load(codeBitmap).into(codeView);
                }
                break;
            default:
                Glide.with(getContext()).load(((RankContentFragment) target).platformInfo.shareImg).into(thumbView);

                thumbView.requestLayout();

                if (!TextUtils.isEmpty(((RankContentFragment) target).platformInfo.shareUrl)) {
                    Bitmap codeBitmap = DeviceIdHelper.createQrCode(LogSettings.dpToPx(getContext(), 90f), ((RankContentFragment) target).platformInfo.shareUrl);
                    Glide.with(getContext()).load(codeBitmap).into(codeView);
                }
                break;
        }
    }
}
