/*
 * The profile tab, showing the avatar, ID, balances, VIP state and name, plus a banner slot. The
 * slot holds a TTAdSdk express banner when the ad config says "1", otherwise a configured picture
 * ad, or is hidden. initView wires each clickable view to MineClickListener with its own action
 * code, and both initView and initData ask AppHolder for the switch config. onResume loads user
 * info when a token is stored and otherwise requests visitor info. That subscription is kept in
 * visitorDisposables and cleared in onDestroyView. Showing the tab again reloads user info and
 * retries the banner if it was hidden.
 */
package com.weltatra.ztdh.app.fragment;

import helper.AdParams;

import config.PicConfigUtil;
import config.AdConfigReader;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.library.net.bean.PicParamsBean;
import com.library.net.bean.PlatFormBack;
import com.library.net.bean.SwitchConfig;
import com.library.net.bean.UserInfoBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.databinding.FragmentMineBinding;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import app.handler.MineResponseConsumer;
import app.handler.MineClickListener;
import app.handler.SwitchConfigListener;
import app.handler.MineUserInfoCallback;
import handler.BannerAdListener;
import app.handler.AdClickListener;

import org.slf4j.Logger;

import ui.CircleTransform;
import util.ViewUtils;

public class MineFragment extends BaseFragment<FragmentMineBinding> {

    public TTNativeExpressAd bannerAd;
    /**
     * Whatever AppHolder's getUserInfo returned last; updateUserView reads it and needs it
     * non-null.
     */
    public UserInfoBean userInfo;
    public PlatFormBack platFormInfo;
    /**
     * Holds the visitor-info subscription so that onDestroyView can drop it and no result reaches
     * a discarded binding.
     */
    private final CompositeDisposable visitorDisposables = new CompositeDisposable();

    @Override
    public final void initData() {
        loadBanner();
        // Uses listener code 1 here, while initView uses code 0 for the same config request.
        AppHolder.instance.getSwitchConfig(new SwitchConfigListener(this, 1), false);
    }

    @Override
    public final void initView() {
        binding.titleLayout.leftIv.setVisibility(View.GONE);
        binding.titleLayout.rightIv.setVisibility(View.VISIBLE);
        binding.titleLayout.rightIv.setImageResource(R.drawable.icon_mine_setting);
        // Each clickable view gets its own action code, 0 to 12, which MineClickListener acts on.
        binding.titleLayout.rightIv.setOnClickListener(new MineClickListener(this,4));
        binding.loginLl.setOnClickListener(new MineClickListener(this,5));
        binding.iconVip.setOnClickListener(new MineClickListener(this,6));
        binding.goToChargeLl.setOnClickListener(new MineClickListener(this,7));
        binding.llHistory.setOnClickListener(new MineClickListener(this,8));
        binding.llCollect.setOnClickListener(new MineClickListener(this,9));
        binding.llDz.setOnClickListener(new MineClickListener(this,10));
        binding.llInvite.setOnClickListener(new MineClickListener(this,11));
        binding.llShare.setOnClickListener(new MineClickListener(this,12));
        binding.llKefu.setOnClickListener(new MineClickListener(this,0));
        binding.llFeedback.setOnClickListener(new MineClickListener(this,1));
        binding.llCooperate.setOnClickListener(new MineClickListener(this,2));
        binding.ivClosead.setOnClickListener(new MineClickListener(this,3));
        Logger logger = AppGlobals.logger;
        AppHolder.instance.getSwitchConfig(new SwitchConfigListener(this, 0), false);
    }

    public final void loadUserInfo() {
        Logger logger = AppGlobals.logger;
        // Views are filled only from the value returned here, and only when it is non-null;
        // platform info is requested only then.
        userInfo = AppHolder.instance.getUserInfo(new MineUserInfoCallback(this, 0), true);
        if (userInfo != null) {
            updateUserView();
            platFormInfo = AppHolder.instance.getPlatform(new MineUserInfoCallback(this, 1), false);
        }
    }


    public final void loadBanner() {
        Logger logger = AppGlobals.logger;
        AppGlobals userUtils = AppHolder.instance;
        // "1" selects the SDK banner; any other value, null included, falls back to the picture ad
        // lookup.
        String showAd = AdConfigReader.getValue(userUtils.userInfo, "BANNER", "MY", AdParams.getConfig(activity));
        if ("1".equals(showAd)) {
            TTAdNative api = TTAdSdk.getAdManager().createAdNative(context);
            AdSlot slot = new AdSlot.Builder().setCodeId(AdConfigReader.getAdId("BANNER", "MY_BANNER_AD_ID", AdParams.getAdIdConfig(activity)))
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 32f), ViewUtils.dp2px(context, 170f))
                    .build();
            api.loadBannerExpressAd(slot, new BannerAdListener(this));
        } else {
            // Looks up a picture ad for the "MY_PAGE" slot, and gets null when none applies.
            PicParamsBean picAd = PicConfigUtil.find(userUtils.userInfo, "MY_PAGE", AdParams.getPhotoAds(activity));
            //图片广告
            if (picAd != null) {
                binding.rlBanner.setVisibility(View.VISIBLE);
                binding.ivClosead.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.content.getLayoutParams();
                // Fixes the height from the width, e.g. 792px wide gives 304px high.
                layoutParams.dimensionRatio = "792:304";
                binding.content.setLayoutParams(layoutParams);
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(params);
                imageView.setOnClickListener(new AdClickListener(this, picAd));
                // Reports the ad with code 0 and the ad's id once the image view is set up, before
                // the image has loaded.
                userUtils.reportAd(0, picAd.ad.id);
                // The Glide request caches to disk, shows a placeholder, and center-crops before
                // rounding the corners to 6dp; the helper gets 300 and the target view.
                androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300,
                        com.bumptech.glide.Glide.with(getContext())
                                .load(picAd.ad.url)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.shape_default_6dp)
                                .transform(new CenterCrop(), new RoundedCorners(ViewUtils.dp2px(context, 6f))),
                        imageView);
                // Replaces any earlier ad image, so repeated loads do not stack views.
                binding.content.removeAllViews();
                binding.content.addView(imageView);
            } else {
                // Hiding the row also makes onHiddenChanged retry loadBanner the next time the tab
                // is shown.
                binding.rlBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs userInfo to be non-null; every branch sets the head image, name, VIP badge and colours
     * from it.
     */
    public final void updateUserView() {
        if (!TextUtils.isEmpty(userInfo.avatar)) {
            RequestCreator requestCreator = Picasso.with(context).load(userInfo.avatar);
            requestCreator.transform(new CircleTransform());
            int iconNewHead = R.drawable.icon_new_head;
            if (iconNewHead == 0) {
                throw new IllegalArgumentException("Error image resource invalid.");
            }
            requestCreator.error(iconNewHead);
            requestCreator.into(binding.ivHead);
        } else {
            binding.ivHead.setImageResource(R.drawable.icon_new_head);
        }
        binding.tvId.setText("ID: " + userInfo.id);
        // An empty balance shows "0".
        binding.charge.setText(TextUtils.isEmpty(userInfo.balance) ? "0" : userInfo.balance);
        TextView coinCharge = binding.coinCharge;
        androidx.media3.extractor.mp4.OutlinedHelpers.appendAndSetText(new StringBuilder(), userInfo.goldBalance, "", coinCharge);
        // Visitors (userType 0) see the login prompt only when SMS or one-key login is enabled;
        // otherwise they see the nickname, and the VIP badge is hidden.
        if (userInfo.userType == 0) {//游客
            Logger logger = AppGlobals.logger;
            AppGlobals userUtils = AppHolder.instance;
            SwitchConfig config = userUtils.switchConfig;
            if ((config != null && config.smsEnabled) || (config != null && config.onekeyEnabled)) {
                binding.tvName.setText("点击登录");
            } else {
                binding.tvName.setText(userInfo.nickName);
            }
            binding.vip.setVisibility(View.GONE);
            binding.iconVip.setImageResource(R.drawable.ic_vip_bg);
            binding.vipTitle.setTextColor(Color.parseColor("#212121"));
            binding.vipExp.setTextColor(Color.parseColor("#764E1F"));
        } else {//非游客用户
            binding.vip.setVisibility(View.VISIBLE);
            if (userInfo.isVip == 1) {//尊贵的VIP会员
                binding.vip.setImageResource(R.drawable.icon_mine_is_vip);
                binding.vipTitle.setText("尊贵的VIP会员");
                TextView vipExp = binding.vipExp;
                // Builds the expiry text from the prefix, vipExpire and the suffix, then sets it
                // on vipExp.
                androidx.media3.extractor.mp4.OutlinedHelpers.appendAndSetText(new StringBuilder("到期时间："), userInfo.vipExpire, "天", vipExp);
                binding.iconVip.setImageResource(R.drawable.ic_is_vip_bg);
                binding.vipTitle.setTextColor(Color.WHITE);
                binding.vipExp.setTextColor(Color.parseColor("#99FFFFFF"));
            } else {//未激活 会员
                binding.vip.setImageResource(R.drawable.icon_mine_no_vip);
                binding.vipTitle.setText("开通VIP");
                binding.vipExp.setText("畅享平台所有精彩内容");
                binding.iconVip.setImageResource(R.drawable.ic_vip_bg);
                binding.vipTitle.setTextColor(Color.parseColor("#212121"));
                binding.vipExp.setTextColor(Color.parseColor("#764E1F"));
            }
            // Falls back to userName when there is no nickname.
            if (!TextUtils.isEmpty(userInfo.nickName)) {
                binding.tvName.setText(userInfo.nickName);
            } else {
                binding.tvName.setText(userInfo.userName);
            }
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The banner is reloaded only when its row is gone, but user info is refreshed every
            // time the tab is shown.
            boolean bannerHiden = binding.rlBanner.getVisibility() == View.GONE;
            if (bannerHiden) {
                loadBanner();
            }
            loadUserInfo();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        String str = AdParams.getToken(activity);
        // A stored token means a known user; without one, the visitor info goes to consumer 0 and
        // errors to consumer 1.
        if (!TextUtils.isEmpty(str)) {
            loadUserInfo();
        } else {
            visitorDisposables.add(api().getVisitorInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MineResponseConsumer(this, 0), new MineResponseConsumer(this, 1)));
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes pending visitor requests before the base class drops the view.
        visitorDisposables.clear();
        super.onDestroyView();
    }

    // Names that the tab's callbacks call.
    public static final int mode = 0;

    /**
     * Lets the tab's callbacks trigger the same load as onResume.
     */
    public final void requestUserInfo() {
        loadUserInfo();
    }
}
