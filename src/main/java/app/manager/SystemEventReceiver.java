/*
 * Handles broadcasts with one of several branches chosen by the type given at construction, using
 * target as the object that branch casts and acts on. Type 1 finishes an activity on a custom
 * action, type 2 installs a downloaded APK, and type 4 forwards airplane-mode and connectivity
 * changes to a dispatcher's Handler. Any type outside 0 to 4 treats target as a ConnectivityRouter
 * and reports real network changes to it. Type and target have to match, since a mismatched pair
 * fails with ClassCastException at the first cast.
 */
package app.manager;

import app.util2.AppUtils;
import app.callback.ObjectUtil;
import toast.ToastUtils;
import router.ConnectivityRouter;
import router.NetworkState;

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
import com.squareup.picasso.L_2;

import java.io.File;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.fourthline.cling.transport.RouterException;

public final class SystemEventReceiver extends BroadcastReceiver {
    /**
     * Selects the switch branch in onReceive: values 0 to 4 have their own cases, and every other
     * value falls to the connectivity router branch.
     */
    public final int type;
    public final Object target;

    /**
     * Fixes type to 4, the branch that posts airplane-mode and connectivity messages to the
     * dispatcher's Handler.
     */
    public SystemEventReceiver(com.squareup.picasso.i_2 dispatcher) {
        this.type = 4;
        this.target = dispatcher;
    }

    public SystemEventReceiver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int kind = this.type;
        final Object owner = this.target;
        switch (kind) {
            case 0:
                ObjectUtil.check(owner);
                throw null;
            case 1:
                // Only the finish_action action finishes the activity; any other action is
                // ignored.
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
                    // The APK is expected in the app-specific external Downloads directory, under
                    // the service's fileName.
                    final File file = new File(appDownloadService.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + appDownloadService.fileName);
                    file.getAbsolutePath();
                    file.exists();
                    if (file.exists()) {
                        Intent intent2 = new Intent("android.intent.action.INSTALL_PACKAGE");
                        // 268435456 is the new-task flag, needed because startActivity is called
                        // from the receiver's context rather than an Activity; flag 1 grants read
                        // access to the content URI.
                        intent2.addFlags(268435456);
                        intent2.addFlags(1);
                        // The authority is the package name plus .wbepProvider and must match a
                        // declared FileProvider, or getUriForFile throws IllegalArgumentException.
                        Uri uriForFile = FileProvider.getUriForFile(context, appDownloadService.getApplicationContext().getPackageName() + ".wbepProvider", file);
                        file.getAbsolutePath();
                        Objects.toString(uriForFile);
                        intent2.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                        context.startActivity(intent2);
                        // The service stops itself only after the installer is launched; when the
                        // file is missing it keeps running and only shows a toast.
                        appDownloadService.stopSelf();
                        return;
                    }
                    ToastUtils.show(appDownloadService, "下载的apk不存在");
                    file.getAbsolutePath();
                    return;
                }
                return;
            case 3:
                if (intent.getAction().equals("android.intent.action.DOWNLOAD_COMPLETE")) {
                    String storage = String.valueOf(Environment.getExternalStorageDirectory());
                    int status = AppQuietlyDownloadService.status;
                    String str3 = storage + "/BLT/apk/" + ((AppQuietlyDownloadService) owner).fileName;
                    new File(str3).exists();
                    return;
                }
                return;
            case 4:
                // A null intent is ignored here; this is the only branch that checks for one.
                if (intent != null) {
                    String action2 = intent.getAction();
                    if ("android.intent.action.AIRPLANE_MODE".equals(action2)) {
                        // Without a state extra nothing is sent; otherwise message 10 carries 1 in
                        // arg1 for true and 0 for false.
                        if (intent.hasExtra("state")) {
                            com.squareup.picasso.i_2 dispatcher = (com.squareup.picasso.i_2) owner;
                            boolean booleanExtra = intent.getBooleanExtra("state", false);
                            Handler handler = dispatcher.h;
                            handler.sendMessage(handler.obtainMessage(10, booleanExtra ? 1 : 0, 0));
                            return;
                        }
                        return;
                    }
                    if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action2)) {
                        StringBuilder keyBuilder = L_2.a;
                        // Message 9 carries the active NetworkInfo, which is null when no network
                        // is active.
                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                        com.squareup.picasso.i_2 dispatcher2 = (com.squareup.picasso.i_2) owner;
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        Handler handler2 = dispatcher2.h;
                        handler2.sendMessage(handler2.obtainMessage(9, activeNetworkInfo));
                        return;
                    }
                    return;
                }
                return;
            default:
                // Logs every connectivity extra, printing none for a missing network info, then
                // compares the current network with the one the router last stored.
                if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    boolean noConnectivity = intent.getBooleanExtra("noConnectivity", false);
                    String reason = intent.getStringExtra("reason");
                    boolean isFailover = intent.getBooleanExtra("isFailover", false);
                    NetworkInfo parcelableExtra = intent.getParcelableExtra("networkInfo");
                    NetworkInfo parcelableExtra2 = intent.getParcelableExtra("otherNetwork");
                    Logger logger = ConnectivityRouter.log;
                    logger.info("Connectivity change detected...");
                    logger.info("EXTRA_NO_CONNECTIVITY: " + noConnectivity);
                    logger.info("EXTRA_REASON: " + reason);
                    logger.info("EXTRA_IS_FAILOVER: " + isFailover);
                    StringBuilder networkLine = new StringBuilder("EXTRA_NETWORK_INFO: ");
                    Object networkValue = parcelableExtra;
                    if (parcelableExtra == null) {
                        networkValue = "none";
                    }
                    networkLine.append(networkValue);
                    logger.info(networkLine.toString());
                    StringBuilder otherLine = new StringBuilder("EXTRA_OTHER_NETWORK_INFO: ");
                    Object otherValue = parcelableExtra2;
                    if (parcelableExtra2 == null) {
                        otherValue = "none";
                    }
                    otherLine.append(otherValue);
                    logger.info(otherLine.toString());
                    logger.info("EXTRA_EXTRA_INFO: " + intent.getStringExtra("extraInfo"));
                    NetworkInfo info = NetworkState.getNetworkInfo(context);
                    ConnectivityRouter router = (ConnectivityRouter) owner;
                    NetworkInfo previous = router.networkInfo;
                    // When the router had a network and none is reported now, the loop polls up to
                    // three times, one second apart, and stops at the first non-null result,
                    // blocking for about three seconds at most.
                    if (previous != null && info == null) {
                        for (int retry = 1; retry <= 3; retry++) {
                            try {
                                Thread.sleep(1000L);
                                ConnectivityRouter.log.warning(String.format("%s => NONE network transition, waiting for new network... retry #%d", router.networkInfo.getTypeName(), Integer.valueOf(retry)));
                                NetworkInfo next = NetworkState.getNetworkInfo(context);
                                if (next != null) {
                                    info = next;
                                    break;
                                }
                                info = next;
                            } catch (InterruptedException interrupted) {
                                // An interrupt during the wait ends handling without notifying the
                                // router.
                                return;
                            }
                        }
                    }
                    NetworkInfo current = router.networkInfo;
                    // A change is reported only when exactly one side is null, or both exist with
                    // different types: WIFI to MOBILE and null to WIFI are reported, while WIFI to
                    // WIFI or null to null are ignored.
                    if ((current != null || info != null) && (current == null || info == null || current.getType() != info.getType())) {
                        try {
                            ConnectivityRouter changedRouter = (ConnectivityRouter) owner;
                            // Passes the old info still stored on the router together with the new
                            // one.
                            changedRouter.onNetworkChange(changedRouter.networkInfo, info);
                            return;
                        } catch (RouterException e) {
                            // The root cause sets the log level: an interrupt is logged at INFO,
                            // and any other RouterException at WARNING with the exception
                            // attached.
                            Throwable rootCause = AppUtils.getRootCause(e);
                            if (rootCause instanceof InterruptedException) {
                                ConnectivityRouter.log.log(Level.INFO, "Router was interrupted: " + e, rootCause);
                                return;
                            }
                            Logger warnLogger = ConnectivityRouter.log;
                            Level level = Level.WARNING;
                            StringBuilder message = new StringBuilder("Router error on network change: ");
                            message.append(e);
                            warnLogger.log(level, message.toString(), (Throwable) e);
                            return;
                        }
                    }
                    // Reached when both sides are null or the network type is unchanged.
                    ConnectivityRouter.log.info("No actual network change... ignoring event!");
                    return;
                }
                return;
        }
    }
}
