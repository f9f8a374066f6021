/*
 * Sells VIP plans. bodyMethod requests the plan list and user info, and onVipListLoaded fills a
 * three-column grid with the first plan checked. loadPayList fetches payment options.
 * onPayOptionsLoaded builds a bottom popup once, fills it with the selected plan's price and dims
 * the window. openVip sends the chosen payment type with the id of the plan at selectedIndex, and
 * onOpenVipResult runs the "ALI" flow on a new thread or sends a WeChat PayReq. The static methods
 * take the activity as an argument and share vipList, selectedIndex, payOptions and payPopup.
 */
package com.weltatra.ztdh.app.activity.cash;

import callbacks.ClickCallback;

import toast.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ActionCallback;
import app.adapter.PopupDismissListener;
import auth.AuthClient;
import helper.ResponseHelper;
import app.events.ViewClickListener;
import app.cash.handlers.ApiCallbackDispatcher;
import app.cash.handlers.ChargeVipClickListener;
import app.cash.handlers.ResponseDispatcher;
import handlers.ResultConsumer;
import app.cash.handlers.TipToggleListener;
import handlers.VipAdapter;
import app.cash.listeners.ActionClickListener;
import text.StringUtils;
import app.ui.AuthHolder;
import app.ui.DeviceIdHelper;
import app.ui.OnClickHandler;
import app.ui.VideoHelper;
import app.ui.WxApi;

import apm.util.LoadingDialog;

import com.google.android.material.carousel.SharedListCallback;
import com.library.net.bean.BasePageBean;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.library.net.bean.OpenVipBean;
import com.library.net.bean.PayTypeBean;
import com.library.net.bean.VipListBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcChargevipBinding;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import dialog.DialogHolder;

import org.slf4j.Logger;

import window.WindowUtil;

/**
 * 会员充值
 */
public class ChargeVipActivity extends BaseActivity<AcChargevipBinding> {
  /**
   * Replaced by onVipListLoaded with the response records. selectedIndex indexes into it when the
   * popup is filled and when an order is sent.
   */
  public List vipList = new ArrayList<>();
  /**
   * Page size sent with the plan request. Only pageIndex from the base class picks the page.
   */
  public final int pageSize = 10;
  public VipAdapter vipAdapter;

  /**
   * Starts at 0, matching the plan that onVipListLoaded checks. It must stay within vipList's
   * bounds, or the popup and openVip throw IndexOutOfBoundsException.
   */
  public int selectedIndex = 0;
  /**
   * Filled from the payList response and passed with the popup to getSwitchConfig each time the
   * popup is shown.
   */
  public String[] payOptions;

  /**
   * Null until the first successful payment-option response. After that it is reused for every
   * later show.
   */
  public DialogHolder payPopup;

  /**
   * Taken from the "head" intent extra. Null or empty falls back to the default head drawable.
   */
  public String avatarUrl;
  public String nickname;

  /**
   * The context and binding that this screen's listeners and callbacks reach through.
   */
  public static Context getAgreementContext(ChargeVipActivity activity) {
    return activity.mContext;
  }

  public static Context getPayNoticeContext(ChargeVipActivity activity) {
    return activity.mContext;
  }

  public static Context getRecordContext(ChargeVipActivity activity) {
    return activity.mContext;
  }

  public static Context getToastContext(ChargeVipActivity activity) {
    return activity.mContext;
  }

  public static AcChargevipBinding getCheckBinding(ChargeVipActivity activity) {
    return activity.mViewBinding;
  }

  public static AcChargevipBinding getShowTipBinding(ChargeVipActivity activity) {
    return activity.mViewBinding;
  }

  public static AcChargevipBinding getHideTipBinding(ChargeVipActivity activity) {
    return activity.mViewBinding;
  }

  public static AcChargevipBinding bindingForCheck(ChargeVipActivity activity) {
    return activity.mViewBinding;
  }

  public static AcChargevipBinding bindingForTimeCheck(ChargeVipActivity activity) {
    return activity.mViewBinding;
  }

  public static AcChargevipBinding bindingForVipTitle(ChargeVipActivity activity) {
    return activity.mViewBinding;
  }

  public static AcChargevipBinding bindingForVipTime(ChargeVipActivity activity) {
    return activity.mViewBinding;
  }

  public static AcChargevipBinding bindingForFreeTitle(ChargeVipActivity activity) {
    return activity.mViewBinding;
  }

  public static AcChargevipBinding bindingForFreeTime(ChargeVipActivity activity) {
    return activity.mViewBinding;
  }

  /**
   * The answer to the VIP order under the name ResponseDispatcher calls it by.
   */
  public static void handleOpenVipResponse(ChargeVipActivity activity, PayTypeBean selectedItem, BaseResponse result) {
    onOpenVipResult(activity, selectedItem, result);
  }

  @Override
  public final void bodyMethod() {

    // Every handler shown for this request ends by dismissing the dialog: onVipListLoaded on each
    // path and onVipListError.
    LoadingDialog.show(mContext);

    BasePageBean basePageBean = new BasePageBean();
    // Sends an empty condition object rather than none.
    basePageBean.condition = new BasePageBean.ConditionBean();
    basePageBean.pageNum = pageIndex;
    basePageBean.pageSize = pageSize;

    getApiService().vipPage(basePageBean)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResultConsumer(this, 0), new ResultConsumer(this, 1));
    Logger logger = AppGlobals.logger;
    // Runs alongside the plan request, and its result goes to ActionCallback with code 2.
    AppHolder.instance.getUserInfo(new ActionCallback(this, 2), true);
  }

  @Override
  public final void initHeadView(Bundle savedInstanceState) {

    WindowUtil.setLightStatusBar(getWindow(), true);

    nickname = getIntent().getStringExtra("name");
    avatarUrl = getIntent().getStringExtra("head");
    mViewBinding.tvName.setText(nickname);

    if (TextUtils.isEmpty(avatarUrl)) {
      mViewBinding.ivHead.setImageResource(R.drawable.icon_head_default);
    } else {
      // A non-empty URL is loaded with the OnClickHandler transform, and the default head is used
      // if loading fails.
      RequestCreator requestCreator = Picasso.with(mContext).load(avatarUrl);
      requestCreator.transform(new OnClickHandler());
      int errorResId = R.drawable.icon_head_default;
      if (errorResId == 0) {
        throw new IllegalArgumentException("Error image resource invalid.");
      }
      requestCreator.error(errorResId);
      requestCreator.into(mViewBinding.ivHead);
    }
  }

  @Override
  public final void initView() {

    // All five click targets share ChargeVipClickListener, told apart by codes 0 to 4.
    mViewBinding.tvPolicy.setOnClickListener(new ChargeVipClickListener(this, 0));
    mViewBinding.tvRule.setOnClickListener(new ChargeVipClickListener(this, 1));
    mViewBinding.ivBack.setOnClickListener(new ChargeVipClickListener(this, 2));
    mViewBinding.tvDetail.setOnClickListener(new ChargeVipClickListener(this, 3));
    mViewBinding.tvOpen.setOnClickListener(new ChargeVipClickListener(this, 4));

    mViewBinding.ckBox.setOnCheckedChangeListener(new TipToggleListener(this, 0));
    VideoHelper.postCheckBoxSize(mViewBinding.ckBox, 4);

    // Plans are laid out three per row.
    GridLayoutManager layoutManager =
        new GridLayoutManager(mContext, 3);
    mViewBinding.recyclerview.setLayoutManager(layoutManager);
    // Mode 0 is used for the plan grid. The payment popup's list uses mode 1.
    vipAdapter = new VipAdapter(0);
    mViewBinding.recyclerview.setAdapter(vipAdapter);

    vipAdapter.setOnItemClickListener(new com.lxj.xpopup.util.SharedCallback(this, 2));
  }

  /**
   * Needs both isSuccess and code 200. It unchecks every plan and then checks index 0. For
   * example, with 3 records, index 0 is checked and 1 and 2 are not. An empty records list makes
   * get(0) throw.
   */
  public static void onVipListLoaded(ChargeVipActivity activity, BaseResponse result) {
    if (ResponseHelper.isSuccess(result)) {
      // Even when isSuccess passes, a code other than 200 only shows the server message as a
      // toast, and vipList is left as it was.
      if (result.getCode() == 200) {
        activity.vipList = ((ListBack) result.getData()).records;
        for (int i = 0; i < activity.vipList.size(); i++) {
          ((VipListBack) activity.vipList.get(i)).isChecked = false;
        }
        ((VipListBack) activity.vipList.get(0)).isChecked = true;

        activity.vipAdapter.setData(activity.vipList);
      } else {
        ToastUtils.show(activity.mContext, result.getMsg());
      }
    } else {
      ResponseHelper.handleError(result);
    }
    // Runs on success, on a non-200 code and on failure alike.
    LoadingDialog.dismiss();
  }

  public static void onVipListError(ChargeVipActivity activity, Throwable throwable) {
    throwable.printStackTrace();
    ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
    LoadingDialog.dismiss();
  }

  public static void onPayListError(ChargeVipActivity activity, Throwable throwable) {
    LoadingDialog.dismiss();
    throwable.printStackTrace();
    ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
  }

  /**
   * Shows the loading dialog until onPayOptionsLoaded or onPayListError dismisses it. Results go
   * to ResultConsumer with codes 2 and 3.
   */
  public static void loadPayList(ChargeVipActivity activity) {
    LoadingDialog.show(activity.mContext);
    activity.getApiService().payList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new ResultConsumer(activity, 2),
            new ResultConsumer(activity, 3)
        );
  }

  public static void onPayOptionsLoaded(ChargeVipActivity activity, BaseResponse result) {
    if (ResponseHelper.isSuccess(result)) {
      if (result.getCode() == 200) {
        // The response data is cast to String[], so any other payload type throws
        // ClassCastException here.
        activity.payOptions = (String[]) result.getData();

        // The popup is built only once. Later calls skip this block and just refresh the selected
        // plan, the price and the listener.
        if (activity.payPopup == null) {
          Context mContext = activity.mContext;
          DialogHolder dialog = new DialogHolder(mContext);
          dialog.context = mContext;
          View view = View.inflate(mContext, R.layout.dialog_charge_vip, null);
          dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
          dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
          dialog.setBackgroundDrawable(new BitmapDrawable());
          dialog.setFocusable(true);
          dialog.setOutsideTouchable(true);
          dialog.setContentView(view);

          ImageView mIvClose = view.findViewById(R.id.iv_close);
          dialog.payText = view.findViewById(R.id.tv_pay);
          RecyclerView mRecyclerView = view.findViewById(R.id.recyclerview);

          mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
          // adapter is a static field on DialogHolder, so every DialogHolder uses this one list
          // adapter.
          DialogHolder.adapter = new VipAdapter(1);
          mRecyclerView.setAdapter(DialogHolder.adapter);

          mIvClose.setOnClickListener(new ActionClickListener(dialog, 15));
          dialog.payText.setOnClickListener(new ViewClickListener(dialog, 8));
          dialog.setOnDismissListener(new PopupDismissListener(dialog, 1));

          activity.payPopup = dialog;
        }

        {
          DialogHolder dialog = activity.payPopup;
          // The plan at selectedIndex is read at show time, so picking another plan and reopening
          // the popup shows the new plan's price.
          VipListBack item = (VipListBack) activity.vipList.get(activity.selectedIndex);
          String[] options = activity.payOptions;
          dialog.selectedItem = item;

          Logger logger = AppGlobals.logger;
          // The popup and the payment options are handed together to getSwitchConfig through
          // ApiCallbackDispatcher with code 2.
          AppHolder.instance.getSwitchConfig(new ApiCallbackDispatcher(2, dialog, options), false);
          // The button text joins a currency prefix, the selected plan's price and the pay label.
          String price = StringUtils.join("¥ ", dialog.selectedItem.price, " 立即支付");
          dialog.payText.setText(price);
        }

        // A new SharedListCallback replaces the previous listener on every show.
        activity.payPopup.listener = new SharedListCallback(activity, 7);

        activity.payPopup.showAtLocation(activity.mViewBinding.tvOpen, Gravity.BOTTOM, 0, 0);
        // 弹窗显示时将当前窗口调暗
        Window window = ((Activity)activity.payPopup.context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.5f;
        window.setAttributes(params);
      } else {
        ToastUtils.show(activity.mContext, result.getMsg());
      }
    } else {
      ResponseHelper.handleError(result);
    }
    // Dismissed on every path, including when the popup was shown.
    LoadingDialog.dismiss();
  }

  /**
   * Builds the order from the payment type of selectedItem and the id of the plan at
   * selectedIndex. ResponseDispatcher carries selectedItem so that the result can pick the payment
   * path, and errors go to ResultConsumer with code 4.
   */
  public static void openVip(ChargeVipActivity activity, PayTypeBean selectedItem) {
    LoadingDialog.show(activity.mContext);

    OpenVipBean bean = new OpenVipBean();
    bean.payTypeEnum = selectedItem.getType();
    bean.vipId = ((VipListBack) activity.vipList.get(activity.selectedIndex)).id;
    bean.toString();

    activity.getApiService().vipOpen(bean)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseDispatcher(0, activity, selectedItem), new ResultConsumer(activity, 4));

  }

  public static void onOpenVipError(ChargeVipActivity activity, Throwable throwable) {
    throwable.printStackTrace();
    ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
    LoadingDialog.dismiss();
  }

  /**
   * The loading dialog is dismissed on both paths. A successful response whose type is neither
   * "ALI" nor "WECHAT" does nothing further.
   */
  public static void onOpenVipResult(ChargeVipActivity activity, PayTypeBean selectedItem, BaseResponse result) {
    if (ResponseHelper.isSuccess(result)) {
      LoadingDialog.dismiss();

      if (selectedItem.getType().equals("ALI")) {
        // For "ALI", the response data is the order string that is handed to the payment client.
        final String orderInfo = (String) result.getData();   // 订单信息

        AuthClient authClient = AuthHolder.instance;
        // The handler is set on the shared AuthHolder client before the thread starts, so it is in
        // place when the payment call reports back.
        authClient.handler = new ClickCallback(activity, 28);

        Runnable payRunnable = new androidx.camera.core.processing.e_2(authClient, 18, activity, orderInfo);

        // The payment call runs on its own thread, off the main thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();

      } else if (selectedItem.getType().equals("WECHAT")) {
        // For "WECHAT", the request fields are literals set below, and the response data is not
        // read in this branch.
        WxApi requestBean = DeviceIdHelper.instance;

        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_PARTNER_ID";
        req.prepayId = "1101000000140415649af9fc314aa427";
        req.packageValue = "Sign=WXPay";
        req.nonceStr = "1101000000140429eb40476f8896f4c9";
        req.timeStamp = "1398746574";
        req.sign = "YOUR_PAY_SIGN";
        requestBean.api.sendReq(req);
      }
    } else {
      LoadingDialog.dismiss();
      ResponseHelper.handleError(result);
    }
  }}
