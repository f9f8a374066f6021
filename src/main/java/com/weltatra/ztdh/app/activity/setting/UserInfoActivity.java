/*
 * Profile editing screen. bodyMethod builds the sex picker and asks AppHolder for the current user
 * info. initHeadView routes the back arrow, avatar, save button, sex field and birthday field to
 * UserInfoClickListener indices 0 to 4. Changing the avatar goes pick image, then crop into
 * cropFile, then upload cropFile as multipart, with onActivityResult dispatching on the request
 * codes. onAvatarUploaded keeps the returned URL in avatarUrl, and submitUserInfo later sends it
 * with the name, birthday and sex that were filled in.
 */
package com.weltatra.ztdh.app.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.adapter.ActionCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.UpdateUserInfoBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcUserinfoBinding;

import app.listener2.UserInfoClickListener;
import app.listener2.UserInfoConsumer;

import apm.util.LoadingDialog;

import toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.slf4j.Logger;

import window.WindowUtil;

/**
 * 个人资料编辑
 */
public class UserInfoActivity extends BaseActivity<AcUserinfoBinding> {

    /**
     * 相册code
     */
    public final int pickImageRequestCode = 60;
    /**
     * 裁剪code
     */
    public final int cropRequestCode = 11111;

    /**
     * Both the crop output and the upload source, so it must point to a writable file before a
     * pick result arrives; onImagePicked and onCroppedImageReceived both dereference it.
     */
    public File cropFile;
    /**
     * Set only after a successful upload, from the response message; while empty or null the
     * avatar is left out of the update.
     */
    public String avatarUrl;
    /**
     * Sent unchanged when not empty; nothing here checks its format.
     */
    public String birthday;

    /**
     * 选择性别
     */
    public int sex = -1;
    /**
     * Listener index for the back arrow.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * 修改个人资料
     */
    public final UpdateUserInfoBean userInfoBean = new UpdateUserInfoBean();
    /**
     * Created in bodyMethod, so it is null until that runs.
     */
    public com.lxj.xpopup.util.PhotoNameHolder sexPicker;

    @Override
    public final void bodyMethod() {
        sexPicker = new com.lxj.xpopup.util.PhotoNameHolder(1);
        Logger logger = AppGlobals.logger;
        AppHolder.instance.getUserInfo(new ActionCallback(this, 12), false);
    }
    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        //沉浸式
        WindowUtil.setFitsSystemWindows(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new UserInfoClickListener(this, DEFAULT_CODE));
        mViewBinding.titleLayout.title.setText("个人资料");
        mViewBinding.titleLayout.rightTv.setVisibility(View.VISIBLE);
        mViewBinding.titleLayout.rightTv.setText("保存");
        mViewBinding.ivHead.setOnClickListener(new UserInfoClickListener(this, 1));
        mViewBinding.titleLayout.rightTv.setOnClickListener(new UserInfoClickListener(this, 2));
        mViewBinding.etSex.setOnClickListener(new UserInfoClickListener(this, 3));
        mViewBinding.etBirthday.setOnClickListener(new UserInfoClickListener(this, 4));
    }

    @Override
    public final void initView() {
    }

    /**
     * Builds a fresh bean on every call, so any field not filled in keeps the bean's default. The
     * name is trimmed and skipped when blank, so "  " is left out. Sex is sent as its decimal
     * string, so 1 becomes "1", while -1 means nothing chosen. The dialog shows first;
     * onUpdateInfoResult and onUpdateInfoError both dismiss it.
     */
    public static void submitUserInfo(UserInfoActivity activity) {
        LoadingDialog.show(activity.mContext);
        UpdateUserInfoBean userInfoBean = new UpdateUserInfoBean();
        if (!TextUtils.isEmpty(activity.mViewBinding.etName.getText().toString().trim())) {
            userInfoBean.nickName = activity.mViewBinding.etName.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(activity.avatarUrl)) {
            userInfoBean.avatar = activity.avatarUrl;
        }
        if (!TextUtils.isEmpty(activity.birthday)) {
            userInfoBean.birthday = activity.birthday;
        }
        if (activity.sex != -1) {
            userInfoBean.sex = activity.sex + "";
        }
        userInfoBean.toString();
        activity.getApiService().updateInfo(userInfoBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UserInfoConsumer(activity, 2), new UserInfoConsumer(activity, 3));
    }

    /**
     * Dismisses the dialog before branching; success shows a toast and closes the screen, anything
     * else goes to mErrorManager.
     */
    public static void onUpdateInfoResult(UserInfoActivity activity, BaseResponse<String> t) {
        LoadingDialog.dismiss();
        if (activity.mErrorManager.isSuccess(t)) {
            ToastUtils.show(activity.mContext, "修改成功");
            activity.finish();
        } else {
            activity.mErrorManager.handleError(t);
        }
    }

    /**
     * Transport failure leaves the screen open with its edits, so the user can save again.
     */
    public static void onUpdateInfoError(UserInfoActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * Launches the system crop action on the picked image URI: 1:1 aspect, scaled, 560 by 560
     * pixels, written to cropFile as a file URI. Its result returns under cropRequestCode. data
     * must be non-null, since it is read without a check.
     */
    private void onImagePicked(Intent data) {
        // 将选中的图片设置为要裁剪的源图像
        Uri sourceUri = data.getData();

        // 创建Intent以启动裁剪操作
        Intent cropIntent = new Intent("com.android.camera.action.CROP");

        // 设置裁剪操作的源图像URI和图像的mime类型
        cropIntent.setDataAndType(sourceUri, "image/*");
        cropIntent.putExtra("scale", true);
        int size = 560;
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", size);
        cropIntent.putExtra("outputY", size);

        // 设置裁剪操作的输出URI
        cropIntent.putExtra("output", Uri.fromFile(cropFile));

        // 使用startActivityForResult启动裁剪操作，要求返回裁剪结果
        startActivityForResult(cropIntent, cropRequestCode);
    }

    private void onCroppedImageReceived() {
        String path = cropFile.getAbsolutePath();
        LoadingDialog.show(mContext);
        String filePath = path;
        //根据文件路径创建文件
        File picture_file = new File(filePath);
        //将图片添加到RequestBody中
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), picture_file);
        //将RequestBody封装为MultipartBody.Part类型
        MultipartBody.Part part_pic = MultipartBody.Part.createFormData("file", picture_file.getName(), fileBody);
        getApiService().uploadOss(part_pic).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UserInfoConsumer(this, 0), new UserInfoConsumer(this, 1));
    }

    public static void onAvatarUploadError(UserInfoActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * The URL is taken from the message field, not from data. It is drawn into ivHead cropped to a
     * circle, with icon_new_head shown while loading and on failure.
     */
    public static void onAvatarUploaded(UserInfoActivity activity, BaseResponse<String> t) {
        LoadingDialog.dismiss();
        if (activity.mErrorManager.isSuccess(t)) {
            activity.avatarUrl = t.getMsg();
            Glide.with(activity.mContext).load(activity.avatarUrl).transform(new CircleCrop()).placeholder(R.drawable.icon_new_head).error(R.drawable.icon_new_head).into(activity.mViewBinding.ivHead);
        } else {
            activity.mErrorManager.handleError(t);
        }
    }

    /**
     * Request code 60 leads to the crop step and 11111 to the upload. A result other than
     * RESULT_OK, such as a cancel, does nothing, and any other request code is handled only by
     * super.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 检查请求代码是否与启动图片选择器的请求代码匹配
        if (requestCode == pickImageRequestCode) {
            // 检查操作是否成功
            if (resultCode == Activity.RESULT_OK) {
                onImagePicked(data);
            }
        } else if (requestCode == cropRequestCode) {
            // 检查请求代码是否与裁剪操作的请求代码匹配
            if (resultCode == Activity.RESULT_OK) {
                onCroppedImageReceived();
            }
        }
    }

    // Accessors and names that the screen's listeners and callbacks call.
    public static android.content.Context accessContext(UserInfoActivity activity) { return activity.mContext; }
    public static AcUserinfoBinding bindingForBirthday(UserInfoActivity activity) { return activity.mViewBinding; }
    public static AcUserinfoBinding bindingForHead(UserInfoActivity activity) { return activity.mViewBinding; }
    public static AcUserinfoBinding bindingForName(UserInfoActivity activity) { return activity.mViewBinding; }
    public static AcUserinfoBinding bindingForPhone(UserInfoActivity activity) { return activity.mViewBinding; }
    public static AcUserinfoBinding bindingForSex(UserInfoActivity activity) { return activity.mViewBinding; }
    public static AcUserinfoBinding getActivityBinding(UserInfoActivity activity) { return activity.mViewBinding; }
    public static AcUserinfoBinding access$getBinding(UserInfoActivity activity) { return activity.mViewBinding; }
}
