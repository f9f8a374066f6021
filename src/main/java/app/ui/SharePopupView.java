/*
 * Bottom sheet that shows a share card for a ShareParams: the thumbnail loaded from imageUrl and,
 * when shareUrl is non-empty, a QR code image generated from it at 90 dp. onCreate() wires the
 * close button, two share targets and the download button to SharePopupClickListener indexes 0 to
 * 3, and sets a long-press action on the code image. Those listeners read contentLayout,
 * thumbView, shareInfo and activity back from this object. The view fields are therefore null
 * until onCreate() has run.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.BottomPopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.video.LongClickAction;
import com.weltatra.ztdh.app.base.BaseActivity;

import settings.LogSettings;
import share.ShareParams;

public final class SharePopupView extends BottomPopupView {

    public static final int defaultFlag = 0;
    public final Activity activity;
    public LinearLayout contentLayout;
    public ImageView qrCodeView;
    public ImageView thumbView;
    public final ShareParams shareInfo;

    /**
     * The first activity becomes the popup's context. The second is kept as activity, which the
     * download branch passes to the permission request.
     */
    public SharePopupView(BaseActivity baseActivity, ShareParams shareParams, BaseActivity baseActivity2) {
        super(baseActivity);
        this.shareInfo = shareParams;
        this.activity = baseActivity2;
    }

    // Falls back to a blank bitmap when the view cannot be captured
    public final Bitmap getViewBitmap(View v) {
        try {
            // Turning the drawing cache on makes getDrawingCache() build a bitmap of what the view
            // currently shows. The cache is left enabled afterwards.
            v.setDrawingCacheEnabled(true);
            return v.getDrawingCache();
        } catch (Exception e) {
            // On any exception a 200 by 200 pixel RGB_565 bitmap is returned instead.
            return Bitmap.createBitmap(200, 200, Bitmap.Config.RGB_565);
        }
    }

    @Override
    public final int getImplLayoutId() {
        return R.layout.dialog_sharetask;
    }

    @Override
    public final void onCreate() {
        this.contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        this.thumbView = (ImageView) findViewById(R.id.iv_thumb);
        this.qrCodeView = (ImageView) findViewById(R.id.iv_code);
        // Index 0 closes the popup, 1 and 2 are the two share targets, and 3 is download, which
        // reaches the listener's default branch.
        findViewById(R.id.iv_close).setOnClickListener(new SharePopupClickListener(this, 0));
        findViewById(R.id.iv_code).setOnLongClickListener(new LongClickAction(this, 7));
        findViewById(R.id.wxCircle).setOnClickListener(new SharePopupClickListener(this, 1));
        findViewById(R.id.wxFriend).setOnClickListener(new SharePopupClickListener(this, 2));
        findViewById(R.id.downloadImg).setOnClickListener(new SharePopupClickListener(this, 3));
        Glide.with(getContext()).load(this.shareInfo.imageUrl).into(thumbView);
        // With a null or empty shareUrl, no QR image is loaded into the code view.
        if (!TextUtils.isEmpty(this.shareInfo.shareUrl)) {
            Bitmap bitmap = DetailResponseHandler.createCodeBitmap(LogSettings.dpToPx(getContext(), 90.0f), this.shareInfo.shareUrl);
            Glide.with(getContext()).load(bitmap).into(qrCodeView);
        }
    }

}
