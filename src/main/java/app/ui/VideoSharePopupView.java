/*
 * Bottom sheet share card for a video. It shows the title, a center-cropped thumbnail with rounded
 * corners that fades in, and a 90 dp QR code when shareUrl is set. Its buttons are wired to
 * VideoSharePopupClickListener indexes 0 to 3, with a long-press action on the code image. It
 * holds its PopupManager and clears that manager's currentPopup on dismiss. The click listener
 * reads contentLayout, thumbView, shareInfo and activity back from this object, so those views are
 * null until onCreate() has run.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lxj.xpopup.core.BottomPopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.video.LongClickAction;

import util.ViewUtils;
import settings.LogSettings;
import share.ShareParams;
import transitions.ImageTransitions;

public final class VideoSharePopupView extends BottomPopupView {

    public static final int defaultFlag = 0;
    public final Activity activity;
    public final PopupManager owner;
    public LinearLayout contentLayout;
    public ImageView qrCodeView;
    public ImageView thumbView;
    public TextView titleView;
    public final ShareParams shareInfo;

    /**
     * The first activity becomes the popup's context. The second is kept as activity, which is
     * used for the permission request and the corner-radius conversion.
     */
    public VideoSharePopupView(PopupManager popupManager, FragmentActivity fragmentActivity, ShareParams shareParams, FragmentActivity fragmentActivity2) {
        super(fragmentActivity);
        this.owner = popupManager;
        this.shareInfo = shareParams;
        this.activity = fragmentActivity2;
    }

    // Falls back to a blank bitmap when the view cannot be captured
    public final Bitmap getViewBitmap(View v) {
        try {
            v.setDrawingCacheEnabled(true);
            return v.getDrawingCache();
        } catch (Exception e) {
            // The fallback is 200 by 200 pixels in RGB_565.
            return Bitmap.createBitmap(200, 200, Bitmap.Config.RGB_565);
        }
    }

    @Override
    public final void dismiss() {
        // Clearing currentPopup after super.dismiss() stops the manager from holding on to this popup.
        super.dismiss();
        this.owner.currentPopup = null;
    }

    @Override
    public final int getImplLayoutId() {
        return R.layout.dialog_video_sharetask;
    }

    @Override
    public final void onCreate() {
        this.contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        this.thumbView = (ImageView) findViewById(R.id.iv_thumb);
        this.qrCodeView = (ImageView) findViewById(R.id.iv_code);
        // titleView is looked up before setText below uses it.
        this.titleView = (TextView) findViewById(R.id.title);
        findViewById(R.id.iv_close).setOnClickListener(new VideoSharePopupClickListener(this, 0));
        findViewById(R.id.iv_code).setOnLongClickListener(new LongClickAction(this, 8));
        findViewById(R.id.wxCircle).setOnClickListener(new VideoSharePopupClickListener(this, 1));
        findViewById(R.id.wxFriend).setOnClickListener(new VideoSharePopupClickListener(this, 2));
        findViewById(R.id.downloadImg).setOnClickListener(new VideoSharePopupClickListener(this, 3));
        // The plain title is shown here, before the prefix is added further down, so the screen
        // and the shared text differ. The thumbnail is cropped before its corners are rounded at
        // 10 dp.
        this.titleView.setText(this.shareInfo.title);
        ((RequestBuilder) Glide.with(getContext()).load(this.shareInfo.imageUrl)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new com.bumptech.glide.load.resource.bitmap.RoundedCorners(ViewUtils.dp2px(this.activity, 10.0f))))
                .transition(ImageTransitions.fade(300))
                .into(thumbView);
        // shareParams is the same object as shareInfo, so the listener's share() calls see the
        // changed title.
        ShareParams shareParams = this.shareInfo;
        // Only the shared title gets the prefix. shareInfo is the same object on every call, so
        // running onCreate() again adds the prefix again.
        shareParams.title = "天啊！太好看了！！" + shareParams.title;
        // A QR code is generated only for a non-empty shareUrl, at 90 dp converted to pixels.
        if (!TextUtils.isEmpty(this.shareInfo.shareUrl)) {
            Bitmap bitmap = DetailResponseHandler.createCodeBitmap(LogSettings.dpToPx(getContext(), 90.0f), this.shareInfo.shareUrl);
            Glide.with(getContext()).load(bitmap).into(qrCodeView);
        }
    }

}
