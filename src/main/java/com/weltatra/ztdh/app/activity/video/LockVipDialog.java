/*
 * Centered popup that offers ways to unlock a LocalVipShortVideoActivity video. onCreate binds the
 * views and fills them from the activity's videoBack: the paid single-episode and full-series
 * buttons unless freeAllowed is set, then the rounded cover, the title and the description. The
 * price buttons go to PriceUnlockClickListener and the VIP and close buttons to
 * LockDialogClickListener. Both listeners reach the activity through this dialog's activity field.
 */
package com.weltatra.ztdh.app.activity.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.net.bean.VideoDetailBack;
import com.lxj.xpopup.core.CenterPopupView;
import com.weltatra.ztdh.app.R;

import image.GlideUrlHelper;
import util.ViewUtils;

public final class LockVipDialog extends CenterPopupView {

    public ImageView coverImage;
    public TextView titleView;
    public TextView descView;
    public TextView singleUnlockButton;
    public TextView allUnlockButton;
    public TextView vipUnlockButton;
    public View closeButton;
    public final LocalVipShortVideoActivity activity;

    public LockVipDialog(LocalVipShortVideoActivity localVipShortVideoActivity, Context context) {
        super(context);
        this.activity = localVipShortVideoActivity;
    }

    @Override
    public final int getImplLayoutId() {
        return R.layout.dialog_lock_vip_short_video;
    }

    @Override
    public final void onCreate() {
        this.coverImage = (ImageView) findViewById(R.id.img);
        this.titleView = (TextView) findViewById(R.id.title);
        this.descView = (TextView) findViewById(R.id.desc);
        this.singleUnlockButton = (TextView) findViewById(R.id.lock_single);
        this.allUnlockButton = (TextView) findViewById(R.id.lock_all);
        this.vipUnlockButton = (TextView) findViewById(R.id.lock_vip);
        this.closeButton = findViewById(R.id.close);
        LocalVipShortVideoActivity activity = this.activity;
        // When freeAllowed is true the two price buttons are hidden (8 is View.GONE) and get no
        // click listener, so only the VIP and close buttons act.
        if (activity.freeAllowed) {
            this.singleUnlockButton.setVisibility(8);
            this.allUnlockButton.setVisibility(8);
        } else {
            // The prices are used as raw strings from shortFee, both in the button labels and as
            // the price given to PriceUnlockClickListener, with mode 0 for one episode and 1 for
            // the whole series.
            VideoDetailBack.ShortFeeBean shortFeeBean = activity.videoBack.shortFee;
            String unlockOne = shortFeeBean.unlockOne;
            String unlockAll = shortFeeBean.unlockAll;
            this.singleUnlockButton.setText("单集解锁" + unlockOne + "元");
            this.allUnlockButton.setText("解锁全集" + unlockAll + "元");
            this.singleUnlockButton.setOnClickListener(new PriceUnlockClickListener(this, unlockOne, 0));
            this.allUnlockButton.setOnClickListener(new PriceUnlockClickListener(this, unlockAll, 1));
        }
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(LocalVipShortVideoActivity.getImageContext(activity)).load(activity.videoBack.cover)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new com.bumptech.glide.load.resource.bitmap.RoundedCorners(ViewUtils.dpToPx(LocalVipShortVideoActivity.getDisplayContext(activity), 6.0F))))
                .transition(GlideUrlHelper.crossFade(300)).into(this.coverImage);
        // The cover above loads asynchronously through Glide, center-cropped with 6dp rounded
        // corners and a 300 ms cross-fade, while the text views are filled at once.
        this.titleView.setText(activity.videoBack.name);
        // A null or empty desc shows a fixed placeholder text instead of a blank view.
        if (TextUtils.isEmpty(activity.videoBack.desc)) {
            this.descView.setText("暂无简介");
        } else {
            this.descView.setText(activity.videoBack.desc);
        }
        this.vipUnlockButton.setOnClickListener(new LockDialogClickListener(this, 0));
        this.closeButton.setOnClickListener(new LockDialogClickListener(this, 1));
    }
}
