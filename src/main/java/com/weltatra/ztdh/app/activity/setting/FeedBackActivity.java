/*
 * Collects feedback text, a phone number and an optional image, and posts them as a FeedBackBody.
 * The image comes back through onActivityResult, either from the picker started by startPickImage
 * or from a saved copy of a camera-folder file, and its local path is kept in imagePath. When
 * sending, uploadImage submits at once if imagePath is empty. Otherwise it uploads the file first,
 * and onUploadResult stores the response msg in imageUrl before calling submitFeedback, which
 * copies it into the body. The upload therefore has to finish successfully before the feedback
 * that carries the image is sent.
 */
package com.weltatra.ztdh.app.activity.setting;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import app.listener.CooperateTextWatcher;

import app.listener2.FeedBackClickListener;
import settinglisteners.FeedBackConsumer;

import apm.util.LoadingDialog;

import toast.ToastUtils;

import com.google.gson.Gson;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.FeedBackBody;
import com.library.net.http.ApiService;
import com.lxj.xpopup.util.PhotoNameHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcFeedbackBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import converters.GsonConverter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import adapters.LogInterceptor;

import window.WindowUtil;

public class FeedBackActivity extends BaseActivity<AcFeedbackBinding> {

    /**
     * cameraPhotoPath is a timestamped path set by startPickImage; imagePath is the chosen local
     * file and decides whether an upload happens; imageUrl holds the msg of a successful upload.
     */
    public String cameraPhotoPath,imagePath,imageUrl;

    public final String[] paths = new String[3];

    /**
     * Created in initView with 1; the save branch of onActivityResult both reads and replaces its
     * fileName.
     */
    public PhotoNameHolder photoHelper;
    /**
     * These request codes are the values that onActivityResult compares against; startPickImage
     * launches the picker with pickRequestCode.
     */
    public final int cameraRequestCode = 50;
    public final int pickRequestCode = 60;
    public final int saveRequestCode = 100;
    public final int pendingIndex =  -1;


    @Override
    public void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new FeedBackClickListener(this, 0));
        mViewBinding.titleLayout.title.setText("反馈与帮助");
        mViewBinding.etContent.addTextChangedListener(new CooperateTextWatcher(this,5));
        mViewBinding.ivAdd.setOnClickListener(new FeedBackClickListener(this, 1));
        mViewBinding.ivDelete.setOnClickListener(new FeedBackClickListener(this,2));
        mViewBinding.llSend.setOnClickListener(new FeedBackClickListener(this,3));
    }

    @Override
    public void initView() {
        photoHelper = new PhotoNameHolder(1);
    }

    @Override
    public void bodyMethod() {

    }


    /**
     * Phone and content are read from the fields at call time, and empty strings are sent as they
     * are.
     */
    public final void submitFeedback(){
        LoadingDialog.showLoading(mContext);
        FeedBackBody body = new FeedBackBody();
        // body.img stays unset for text-only feedback or after an upload that never succeeded.
        if(!TextUtils.isEmpty(imageUrl)){
            body.img = imageUrl;
        }
        body.phone = mViewBinding.etPhone.getText().toString();
        body.content = mViewBinding.etContent.getText().toString();
        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // consumers can show toasts and finish the screen.
        getApiService().feedBack(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FeedBackConsumer(this,0),new FeedBackConsumer(this,1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == cameraRequestCode) {
            String cameraAvatarPath = cameraPhotoPath;
            paths[pendingIndex] = cameraAvatarPath;
            throw null;
        }
        if (requestCode == pickRequestCode) {
            // When the picker returns no data, the screen is left as it was, including any earlier
            // imagePath.
            if (data == null) {
                return;
            }
            photoHelper.getClass();
            Uri selectedUri = data.getData();
            String path = null;
            // A URI with no scheme or with the file scheme gives its path directly. A content URI
            // gives the DATA column of the first row of a query. Any other scheme leaves path
            // null.
            if (selectedUri != null) {
                String scheme = selectedUri.getScheme();
                if (scheme == null)
                    path = selectedUri.getPath();
                else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                    path = selectedUri.getPath();
                } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                    Cursor cursor = mContext.getContentResolver().query(selectedUri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                            // getColumnIndex returns -1 when the column is absent, and in that
                            // case path stays null.
                            if (columnIndex > -1) {
                                path = cursor.getString(columnIndex);
                            }
                        }
                        // The cursor is closed whether or not a row was found.
                        cursor.close();
                    }
                }
            }
            // May be null here; TextUtils.isEmpty treats null as empty, so uploadImage would then
            // send the feedback without an image.
            imagePath = path;
            // The preview URI is built as a file-scheme URI from the resolved path.
            Uri uri = new Uri.Builder()
                    .scheme(ContentResolver.SCHEME_FILE)
                    .path(imagePath)
                    .build();
            mViewBinding.iconPhoto.setImageURI(uri);
            mViewBinding.rlPhoto.setVisibility(View.VISIBLE);
        } else if (requestCode == saveRequestCode) {
            // The photo named by photoHelper.fileName in DCIM/Camera is opened through the
            // FileProvider authority, decoded, and written again as a JPEG at quality 100 into the
            // app's pictures directory.
            photoHelper.getClass();
            String path = "";
            try {
                String cameraPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
                Uri uri  = FileProvider.getUriForFile(mContext.getApplicationContext(), "com.weltatra.ztdh.app.youjiaProvider", new File(cameraPath, photoHelper.fileName));
                Bitmap bitmap = BitmapFactory.decodeStream(mContext.getContentResolver().openInputStream( uri ));
                // The name is replaced before the write, so the copy gets a fresh "/" + millis +
                // ".jpg" name and does not reuse the source name.
                photoHelper.fileName = "/" + System.currentTimeMillis() + ".jpg";
                OutputStream outputStream = null;
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                String pictureDir,savePath = "";
                try {
                    savePath = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
                    pictureDir = savePath + photoHelper.fileName;
                    outputStream = new FileOutputStream(pictureDir);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // On success savePath becomes the pictures directory plus the new name; on failure
                // it becomes empty, which skips the preview update below.
                if(bitmap.compress(format, 100, outputStream)){
                    savePath = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + photoHelper.fileName;
                }else{
                    savePath = "";
                }
                path = savePath;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The saved copy, when there is one, becomes the picked image and its preview.
            if (!TextUtils.isEmpty(path)) {
                imagePath = path;
                mViewBinding.iconPhoto.setImageURI(Uri.fromFile(new File(path)));
                mViewBinding.rlPhoto.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * This is the entry point for sending; the check decides whether an upload happens before the
     * feedback request.
     */
    public static void uploadImage(FeedBackActivity activity) {
        if(TextUtils.isEmpty(activity.imagePath)){//无图片
            activity.submitFeedback();
        }else{
            compressAndUpload(activity.imagePath,activity);
        }
    }

    private static void compressAndUpload(String imgPath,FeedBackActivity activity){
        LoadingDialog.show(activity.mContext,true );
        File file = new File(imgPath);
        RequestBody bookBody = RequestBody.create(MediaType.parse("image/*"), file);

        MultipartBody.Part bookPart = MultipartBody.Part.createFormData("file", file.getName(), bookBody);

        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS) //设置连接超时
                .readTimeout(15, TimeUnit.SECONDS)    //设置读取超时
                .writeTimeout(15, TimeUnit.SECONDS)   //设置写入超时
                .build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(com.weltatra.ztdh.app.base.AppHolder.instance.baseUrl)
                .addConverterFactory(new GsonConverter(new Gson()));
        LogInterceptor logInterceptor = new LogInterceptor(null, 0);

        retrofitBuilder.addCallAdapterFactory(logInterceptor);

        retrofitBuilder.client(client);
        retrofitBuilder.build().create(ApiService.class).uploadOss(bookPart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FeedBackConsumer(activity,2),new FeedBackConsumer(activity,3));
    }


    /**
     * On success the response msg becomes imageUrl before submitFeedback runs, so the feedback
     * body carries it. On failure the error manager handles the response and no feedback is sent.
     */
    public static void onUploadResult(FeedBackActivity activity,BaseResponse bean) {
        LoadingDialog.dismissLoading();
        if(activity.mErrorManager.isSuccess(bean)){
            activity.imageUrl = bean.getMsg();
            activity.submitFeedback();
        }else{
            activity.mErrorManager.handleError(bean);
        }
    }

    /**
     * A network failure on upload shows a toast and stops there; the feedback is not submitted
     * without the image.
     */
    public static void onUploadError(FeedBackActivity activity,Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.showToast(activity.mContext,"网络异常，请稍后再试");
        LoadingDialog.dismissLoading();
    }



    /**
     * Only a successful response closes the screen; a failed one is passed to the error manager
     * and the form stays open.
     */
    public static void onFeedBackResult(FeedBackActivity activity,BaseResponse bean) {
        LoadingDialog.dismissLoading();
        if(activity.mErrorManager.isSuccess(bean)){
            ToastUtils.showToast(activity.mContext,"反馈成功");
            activity.finish();
        }else{
            activity.mErrorManager.handleError(bean);
        }
    }

    public static void onFeedBackError(FeedBackActivity activity,Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.showToast(activity.mContext,"网络异常，请稍后再试");
        LoadingDialog.dismissLoading();
    }

    /**
     * cameraPhotoPath is set to a new timestamped jpg path, but the pick branch of
     * onActivityResult reads only the returned URI.
     */
    public static void startPickImage(FeedBackActivity activity){
        activity.cameraPhotoPath = activity.mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/" + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The size-limit extra is 2097152 bytes, which is 2 × 1024 × 1024.
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 2097152);
        ((Activity) activity.mContext).startActivityForResult(intent, activity.pickRequestCode);
    }

    // Accessors and names that the screen's listeners and callbacks call.
    public static android.content.Context getActivityContext(FeedBackActivity activity) { return activity.mContext; }
    public static android.content.Context getContextForCamera(FeedBackActivity activity) { return activity.mContext; }
    public static android.content.Context getContextForFeedback(FeedBackActivity activity) { return activity.mContext; }
    public static android.content.Context getContextForPick(FeedBackActivity activity) { return activity.mContext; }
    public static android.content.Context getContextForSend(FeedBackActivity activity) { return activity.mContext; }
    public static android.content.Context getContextForUpload(FeedBackActivity activity) { return activity.mContext; }
    public static AcFeedbackBinding getBindingForCrop(FeedBackActivity activity) { return activity.mViewBinding; }
    public static AcFeedbackBinding getBindingForPhoto(FeedBackActivity activity) { return activity.mViewBinding; }
    public static AcFeedbackBinding getBindingForRefresh(FeedBackActivity activity) { return activity.mViewBinding; }
    public static AcFeedbackBinding getBindingForSave(FeedBackActivity activity) { return activity.mViewBinding; }
    public static android.app.Activity getActivityForDialog(FeedBackActivity activity) { return activity; }
    /**
     * Permission approval goes straight to the image picker.
     */
    public static void onPermissionGranted(FeedBackActivity activity) { startPickImage(activity); }
}
