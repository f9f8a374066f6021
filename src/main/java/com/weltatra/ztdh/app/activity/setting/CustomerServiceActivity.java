/*
 * Shows the customer-service contact screen: the platform data's customer value is put into a
 * label and kept in customerWechat, and its customerImg string is drawn as a QR-code bitmap.
 * bodyMethod asks AppHolder.instance.getPlatform for that data, passing a callback bound to this
 * screen, and shows it at once only when the call returns a non-null value synchronously. The copy
 * button, the back arrow and a long press on the code area are handed to listener objects that
 * receive this activity, and the static accessors give those listeners its context.
 */
package com.weltatra.ztdh.app.activity.setting;

import imageconfig.CacheHolder;
import imageconfig.RequestOptionsHolder;

import android.graphics.Bitmap;
import android.os.Bundle;

import app.cash.listeners.ApiResultCallback;

import app.listener2.CustomerServiceClickListener;

import app.ui.DeviceIdHelper;

import com.library.net.bean.PlatFormBack;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcCustomerserviceBinding;

import org.slf4j.Logger;

import dialogs.HeadBackDialogListener;

import window.WindowUtil;

public class CustomerServiceActivity extends BaseActivity<AcCustomerserviceBinding> {

    public static final int NO_REQUEST_CODE = 0;

    /**
     * Must be non-null before showCustomerInfo runs, because that method reads its customer and
     * customerImg fields without a check.
     */
    public PlatFormBack platFormBack;

    /**
     * Null until showCustomerInfo has run.
     */
    public String customerWechat;

    /**
     * Starts true and is cleared only when getPlatform returns data directly in bodyMethod.
     */
    public boolean firstLoad = true;

    @Override
    public void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new CustomerServiceClickListener(this,0));
        mViewBinding.titleLayout.title.setText("联系客服");
        mViewBinding.tvCopy.setOnClickListener(new CustomerServiceClickListener(this,1));
        mViewBinding.codeLl.setOnLongClickListener(new HeadBackDialogListener(this,1));
        RequestOptionsHolder options = new RequestOptionsHolder(mContext.getResources());
        CacheHolder cacheHolder = new CacheHolder();
        cacheHolder.enabled = true;
        options.cacheHolder = cacheHolder;
    }

    @Override
    public void initView() {
    }

    @Override
    public void bodyMethod() {
        Logger logger = AppGlobals.logger;
        // A null return leaves firstLoad true, and nothing is shown from this method.
        platFormBack = AppHolder.instance.getPlatform(new ApiResultCallback(this,1),false);
        if(platFormBack!=null){
            firstLoad = false;
            showCustomerInfo();
        }
    }

    public final void showCustomerInfo(){
        // String concatenation turns a null customer into the literal text "null" in the label.
        mViewBinding.tvWechat.setText("客服微信    "+platFormBack.customer);
        customerWechat = platFormBack.customer;
        String image = platFormBack.customerImg;
        // When customerImg is null the code view keeps whatever image it already had.
        if(image!=null){
            // The customerImg string and a size of 250 go to createQrCode, and the returned bitmap
            // is shown as is.
            Bitmap bitmap = DeviceIdHelper.createQrCode(250,image);
            mViewBinding.ivCode.setImageBitmap(bitmap);
        }
    }

    // Accessors and names that the screen's listeners and callbacks call.
    public static android.content.Context getContextForCopy(CustomerServiceActivity activity) { return activity.mContext; }
    /**
     * All three accessors return the same mContext; only their names differ.
     */
    public static android.content.Context getContextForLongClick(CustomerServiceActivity activity) { return activity.mContext; }
    public static android.content.Context getContextForQr(CustomerServiceActivity activity) { return activity.mContext; }
}
