/*
 * Resets a password from a phone number, a new password and a 6-character command. initView wires
 * the fields, a close icon and a submit view to listener objects. submitReset checks lengths
 * locally before calling resetPassword on the IO scheduler, with results observed on the main
 * thread. The two static handlers close the loading dialog and either show the server's message or
 * finish the screen. The getBinding accessors just expose the one binding to those listener
 * classes.
 */
package com.weltatra.ztdh.app.activity.login;

import toast.ToastUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import apm.util.LoadingDialog;

import listener.ErrorConsumer;
import listener.ForgetPassTextWatcher;
import app.listener.LoginForgetPasswordClickListener;

import com.library.net.bean.BaseRequestBean;
import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcLoginAccountForgetPassBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import window.WindowUtil;

public class LoginAccountFrogetPassActivity extends BaseActivity<AcLoginAccountForgetPassBinding> {
    /**
     * Network failure path: logs the stack trace, shows a generic network-error toast and closes
     * the dialog.
     */
    public static void onResetError(LoginAccountFrogetPassActivity loginAccountFrogetPassActivity, Throwable th) {
        th.printStackTrace();
        ToastUtils.showToast(loginAccountFrogetPassActivity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * Only code 200 counts as success, which shows a confirmation and finishes this activity to
     * return to the previous screen. Any other code shows the server's message and keeps the form
     * open for another try.
     */
    public static void onResetResponse(LoginAccountFrogetPassActivity activity, BaseResponse baseResponse) {
        LoadingDialog.dismiss();
        if (baseResponse.getCode() != 200) {
            ToastUtils.showToast(activity.mContext, baseResponse.getMsg());
        } else {
            ToastUtils.showToast(activity.mContext, "密码修改成功");
            activity.finish();
        }
    }

    /**
     * The checks run in order and stop at the first failure, with no request sent. A trimmed
     * password shorter than 6 is rejected first. The command must then be exactly 6 characters
     * after trimming, and only its length is tested. For example, password "abc12" fails the first
     * check, and password "secret1" with command "12345" fails the second.
     */
    public static void submitReset(LoginAccountFrogetPassActivity activity) {
        if (((AcLoginAccountForgetPassBinding) activity.mViewBinding).etPass.getText().toString().trim().length() < 6) {
            ToastUtils.showToast(activity.mContext, "密码长度至少为6位");
        } else if (((AcLoginAccountForgetPassBinding) activity.mViewBinding).etPassAuth.getText().toString().trim().length() != 6) {
            ToastUtils.showToast(activity.mContext, "密码口令为6位数字");
        } else {
            LoadingDialog.show(activity);
            // The three trimmed fields fill userName, password and command. The phone value is
            // sent as typed, with no local check.
            BaseRequestBean baseRequestBean = new BaseRequestBean();
            baseRequestBean.userName = ((AcLoginAccountForgetPassBinding) activity.mViewBinding).etPhone.getText().toString().trim();
            baseRequestBean.password = ((AcLoginAccountForgetPassBinding) activity.mViewBinding).etPass.getText().toString().trim();
            baseRequestBean.command = ((AcLoginAccountForgetPassBinding) activity.mViewBinding).etPassAuth.getText().toString().trim();
            // In subscribe(onNext, onError), the ErrorConsumer built with 0 receives the response
            // and the one built with 1 receives any error.
            activity.getApiService().resetPassword(baseRequestBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorConsumer(activity, 0), new ErrorConsumer(activity, 1)).isDisposed();
        }
    }

    /**
     * All twelve getBinding accessors in this class return the same mViewBinding object; only
     * their names differ.
     */
    public static ViewBinding getBindingAuth(LoginAccountFrogetPassActivity loginAccountFrogetPassActivity) {
        return loginAccountFrogetPassActivity.mViewBinding;
    }

    public static ViewBinding getBindingCursor(LoginAccountFrogetPassActivity loginAccountFrogetPassActivity) {
        return loginAccountFrogetPassActivity.mViewBinding;
    }

    public static ViewBinding getBindingInput(LoginAccountFrogetPassActivity loginAccountFrogetPassActivity) {
        return loginAccountFrogetPassActivity.mViewBinding;
    }

    public static ViewBinding getBindingState(LoginAccountFrogetPassActivity loginAccountFrogetPassActivity) {
        return loginAccountFrogetPassActivity.mViewBinding;
    }

    public static ViewBinding getBindingView(LoginAccountFrogetPassActivity loginAccountFrogetPassActivity) {
        return loginAccountFrogetPassActivity.mViewBinding;
    }

    public static ViewBinding getBindingChange(LoginAccountFrogetPassActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding getBindingClose(LoginAccountFrogetPassActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding getBindingForm(LoginAccountFrogetPassActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding getBindingPass(LoginAccountFrogetPassActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding getBindingPhone(LoginAccountFrogetPassActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding getBindingRoot(LoginAccountFrogetPassActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding getBindingTitle(LoginAccountFrogetPassActivity activity) {
        return activity.mViewBinding;
    }

    @Override // com.weltatra.ztdh.app.base.BaseActivity
    public final void bodyMethod() {
    }

    @Override // com.weltatra.ztdh.app.base.BaseActivity
    public final void initHeadView(Bundle bundle) {
        WindowUtil.setLightStatusBar(getWindow(), false);
    }

    /**
     * Hides the left title icon, shows a close icon and gives each of the three fields its own
     * text watcher, indexed 0 to 2. As on the login screen, the phone field gets the cursor
     * drawable, a transparent highlight and initial focus before the submit view is wired.
     */
    @Override // com.weltatra.ztdh.app.base.BaseActivity
    public final void initView() {
        ((AcLoginAccountForgetPassBinding) this.mViewBinding).titleLayout.leftIv.setVisibility(8);
        ((AcLoginAccountForgetPassBinding) this.mViewBinding).titleLayout.rightIv.setImageResource(R.drawable.icon_white_close);
        ((AcLoginAccountForgetPassBinding) this.mViewBinding).titleLayout.rightIv.setOnClickListener(new LoginForgetPasswordClickListener(this, 0));
        ((AcLoginAccountForgetPassBinding) this.mViewBinding).etPhone.addTextChangedListener(new ForgetPassTextWatcher(this, 0));
        ((AcLoginAccountForgetPassBinding) this.mViewBinding).etPass.addTextChangedListener(new ForgetPassTextWatcher(this, 1));
        ((AcLoginAccountForgetPassBinding) this.mViewBinding).etPassAuth.addTextChangedListener(new ForgetPassTextWatcher(this, 2));
        Drawable drawable = getResources().getDrawable(R.drawable.shape_cursor);
        ((AcLoginAccountForgetPassBinding) this.mViewBinding).etPhone.setHighlightColor(0);
        ((AcLoginAccountForgetPassBinding) this.mViewBinding).etPhone.setBackground(drawable);
        ((AcLoginAccountForgetPassBinding) this.mViewBinding).etPhone.setFocusable(true);
        ((AcLoginAccountForgetPassBinding) this.mViewBinding).etPhone.setFocusableInTouchMode(true);
        ((AcLoginAccountForgetPassBinding) this.mViewBinding).etPhone.requestFocus();
        ((AcLoginAccountForgetPassBinding) this.mViewBinding).tvChange.setOnClickListener(new LoginForgetPasswordClickListener(this, 1));
    }
}
