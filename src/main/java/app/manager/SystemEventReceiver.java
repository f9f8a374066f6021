package app.manager;

import app.callback.ObjectUtil;
import toast.ToastUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import androidx.core.content.FileProvider;

import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.service.AppDownloadService;
import com.weltatra.ztdh.app.service.AppQuietlyDownloadService;

import java.io.File;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.fourthline.cling.transport.RouterException;

/**
 * One receiver for several broadcasts. type picks the branch and fixes the class that target must
 * be.
 */
public final class SystemEventReceiver extends BroadcastReceiver {
    public final int type;
    public final Object target;

    public SystemEventReceiver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int kind = this.type;
        final Object owner = this.target;
        // Types 0 to 3 have their own branches. Any other value does nothing.
        switch (kind) {
            case 0:
                ObjectUtil.check(owner);
                throw null;
            case 1:
                // Any other action is ignored. In this branch owner must be a BaseActivity.
                if ("finish_action".equals(intent.getAction())) {
                    ((BaseActivity) owner).finish();
                    return;
                }
                return;
            case 2:
                AppDownloadService appDownloadService = (AppDownloadService) owner;
                String tag = appDownloadService.tag;
                intent.getAction();
                if (intent.getAction().equals("android.intent.action.DOWNLOAD_COMPLETE")) {
                    // This path must match where the download was saved: the app-specific external
                    // Downloads directory plus fileName.
                    final File file = new File(appDownloadService.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + appDownloadService.fileName);
                    file.getAbsolutePath();
                    file.exists();
                    // If the file exists, the installer is opened and the service stops itself. If
                    // not, a toast is shown and the service keeps running.
                    if (file.exists()) {
                        Intent intent2 = new Intent("android.intent.action.INSTALL_PACKAGE");
                        intent2.addFlags(268435456);
                        intent2.addFlags(1);
                        // The authority must match a FileProvider declared by the app, or
                        // getUriForFile throws.
                        Uri uriForFile = FileProvider.getUriForFile(context, appDownloadService.getApplicationContext().getPackageName() + ".wbepProvider", file);
                        file.getAbsolutePath();
                        Objects.toString(uriForFile);
                        // The APK MIME type lets the install activity accept the content.
                        intent2.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                        context.startActivity(intent2);
                        appDownloadService.stopSelf();
                        return;
                    }
                    ToastUtils.show(appDownloadService, "下载的apk不存在");
                    file.getAbsolutePath();
                    return;
                }
                return;
            case 3:
                // This only checks that the file exists. Nothing else follows.
                if (intent.getAction().equals("android.intent.action.DOWNLOAD_COMPLETE")) {
                    String storage = String.valueOf(Environment.getExternalStorageDirectory());
                    int status = AppQuietlyDownloadService.status;
                    String str3 = storage + "/BLT/apk/" + ((AppQuietlyDownloadService) owner).fileName;
                    new File(str3).exists();
                    return;
                }
                return;
        }
    }
}
