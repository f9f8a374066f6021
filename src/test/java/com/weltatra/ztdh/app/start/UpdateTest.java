/*
 * Tests, under Robolectric, the update path against the test backend. A version check from
 * settings either reports that the app is current or offers a newer version, and refusing a forced
 * update closes the screens and exits the process. A start-up offer downloads an APK and starts an
 * install view. Two services post a foreground notice; the download service queues a
 * DownloadManager request and starts the installer once the completion broadcast arrives. Every
 * test that changes the backend's version or switches restores version 330 "3.3.0" and turns the
 * popups back on in a finally block, so later tests see the defaults.
 */
package com.weltatra.ztdh.app.start;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;

import com.king.app.updater.service.DownloadService;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.setting.SettingActivity;
import com.weltatra.ztdh.app.service.AppConfigService;
import com.weltatra.ztdh.app.service.AppDownloadService;

import app.image.loader.OkHttpLoader;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import queue.PopupQueues;

/** The version check (settings, start-up), the update download and install, the services and the finish broadcast. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Test public void versionCheckFromSettings() {
        setUp(true);
        SettingActivity settings = launch(SettingActivity.class, new Intent(app(), SettingActivity.class));
        tapRow(settings, "检查更新");
        // At the backend's default version 330 there is nothing newer, so the check ends in the
        // "latest" dialog.
        await("latest", () -> findText(settings, "当前版本已是最新版本！") != null);
        tap(settings, "知道了");
        // The dialog has to be gone before the next check, or the later findText calls could match
        // leftovers from this one.
        assertNull(findText(settings, "当前版本已是最新版本！"));

        // Version 331 is newer than the default 330, so the same row now offers an update; passing
        // false makes it optional, and cancelling leaves the screen open.
        backend().setAppVersion(331, "3.3.1", false);
        try {
            tapRow(settings, "检查更新");
            await("update popup", () -> findText(settings, "发现新版本 3.3.1") != null);
            tap(settings, "取消");
            assertNull(findText(settings, "发现新版本 3.3.1"));
            assertFalse(settings.isFinishing());

            // a forced update refused: the app closes its screens and quits
            backend().setAppVersion(332, "3.3.2", true);
            tapRow(settings, "检查更新");
            await("forced update", () -> findText(settings, "发现新版本 3.3.2") != null);
            // An installed SecurityManager turns the System.exit that follows a refused forced
            // update into a SecurityException, so the test JVM keeps running. The empty
            // checkPermission lets every other check pass.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
            try {
                tap(settings, "取消");
                fail("the app did not quit");
            } catch (SecurityException quit) {
                // The exception message carries the exit status, so this also checks that the app
                // exits with status 0.
                assertEquals("exit 0", quit.getMessage());
            } finally {
                // The manager is removed in every case, so no later test inherits the exit trap.
                System.setSecurityManager(null);
            }
            assertTrue(settings.isFinishing());
        } finally {
            backend().setAppVersion(330, "3.3.0", false);
        }
    }

    @Test public void updateDownloadedAndInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The service is built by hand and its binder is registered for its component. A
        // bindService call for DownloadService then connects to this instance.
        DownloadService downloads = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), downloads.onBind(null));
        backend().setAppVersion(331, "3.3.1", false);
        // With the notice and the sign-in tip switched off, the update offer is the popup that
        // Home shows.
        backend().setSwitch("indexPopupEnabled", false);
        backend().setSwitch("indexTipEnabled", false);
        try {
            // at start-up the newer version is offered; updating downloads it and opens the installer
            PopupQueues.home.delegate = null;
            HomeActivity home = ShellTest.openHome();
            await("update popup", () -> findText(home, "发现新版本 3.3.1") != null);
            tap(home, "立即更新");
            Intent[] install = new Intent[1];
            // ShellTest.started skips intents with other actions, so await polls until the
            // installer's ACTION_VIEW appears.
            await("installer", () -> (install[0] = ShellTest.started(Intent.ACTION_VIEW)) != null);
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The file is named after the version name "3.3.1" and lives in the app's external
            // Downloads directory.
            File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "3.3.1.apk");
            assertTrue(install[0].getData().toString().endsWith("3.3.1.apk"));
            assertTrue(Files.size(apk.toPath()) > 0);
            // downloaded by the app's own loader, handed to the download service
            assertEquals(apk.getPath(), OkHttpLoader.instance.task.path);
            // the buttons are back, to install again
            assertNotNull(findText(home, "立即更新"));
        } finally {
            backend().setAppVersion(330, "3.3.0", false);
            backend().setSwitch("indexPopupEnabled", true);
            backend().setSwitch("indexTipEnabled", true);
        }
    }

    @Test public void servicesAndFinishBroadcast() throws Exception {
        // the foreground "updating data" service
        AppConfigService config = Robolectric.buildService(AppConfigService.class).create().startCommand(0, 1).get();
        // The shadow keeps the notification most recently passed to startForeground.
        Notification shown = shadowOf(config).getLastForegroundNotification();
        assertEquals("正在更新所需数据...", shown.extras.getString(Notification.EXTRA_TEXT));

        // the download service: in the foreground while DownloadManager fetches the url, installing when done
        String url = backend().url() + "files/app/3.3.0.apk";
        AppDownloadService download = Robolectric.buildService(AppDownloadService.class, new Intent().putExtra("url", url))
                .create().startCommand(0, 1).get();
        assertEquals("正在更新所需数据...", shadowOf(download).getLastForegroundNotification().extras.getString(Notification.EXTRA_TEXT));
        DownloadManager manager = (DownloadManager) app().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // downloadId is the id of the service's enqueued request, and the shadow request still
        // holds the URI it was given.
        assertEquals(url, shadowOf(shadowOf(manager).getRequest(download.downloadId)).getUri().toString());
        File apk = new File(app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "3.3.0.apk");
        // A one-byte APK is placed at the Downloads path matching the URL's file name before
        // completion is announced.
        Files.write(apk.toPath(), new byte[]{1});
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // A zero advance runs the queued main-looper work, so the service's receiver handles the
        // broadcast before the assertion.
        advance(Duration.ZERO);
        assertEquals("application/vnd.android.package-archive", ShellTest.started(Intent.ACTION_INSTALL_PACKAGE).getType());

        // the finish broadcast closes the open screens
        setUp(true);
        SettingActivity settings = launch(SettingActivity.class, new Intent(app(), SettingActivity.class));
        // The action string must match the one the screens listen for; a settings screen opened
        // after setUp shows that it finishes on this broadcast.
        app().sendBroadcast(new Intent("finish_action"));
        advance(Duration.ZERO);
        assertTrue(settings.isFinishing());
    }
}
