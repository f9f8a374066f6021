package com.weltatra.ztdh.app.start;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.library.net.http.ApiFactory;
import com.weltatra.ztdh.app.R;
import androidx.appcompat.app.AlertDialog;

import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.RequestPermissionsActivity;
import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.activity.setting.FeedBackActivity;
import com.weltatra.ztdh.app.fragment.HomeLocalFragment;
import com.weltatra.ztdh.app.fragment.MineFragment;
import com.weltatra.ztdh.app.fragment.MoneyFragment;
import com.weltatra.ztdh.app.fragment.collect.HomeTabCollectFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCPHBFragment;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.simple.eventbus.EventBus;

import app.ui.ClickListenerHolder;
import helper.AdParams;
import queue.PopupQueues;

/** Opening the app: the agreement, the visitor account, the splash, Home's tabs and start-up popups. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /** Opens the app as a user does (agreement accepted before) and follows it to Home. */
    static HomeActivity openHome() {
        setUp(true);
        SplashActivity splash = launch(SplashActivity.class, null);
        Activity[] home = new Activity[1];
        await("Home", () -> {
            if (findText(splash, "×") != null) {
                tap(splash, "×"); // the splash ad of a later start
            }
            return (home[0] = next(splash)) != null;
        });
        await("tabs", () -> ((HomeActivity) home[0]).currentFragment != null);
        return (HomeActivity) home[0];
    }

    @Test public void agreementThenVisitorThenHome() {
        setUp(false);
        // declining keeps the app from going on
        SplashActivity declined = launch(SplashActivity.class, null);
        tap(declined, "不同意");
        assertTrue(declined.isFinishing());
        assertNull(next(declined));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("agree_agreement", false));

        SplashActivity splash = launch(SplashActivity.class, null);
        tap(splash, "同意");
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("agree_agreement", false));
        Activity[] home = new Activity[1];
        await("Home", () -> (home[0] = next(splash)) != null);
        assertTrue(home[0] instanceof HomeActivity);
        assertTrue(splash.isFinishing());
        // Home opens on the Recommend tab, with the visitor token the backend issued kept and sent
        assertTrue(((HomeActivity) home[0]).currentFragment instanceof RecommendFragment);
        String token = AdParams.getToken(PreferenceManager.getDefaultSharedPreferences(app()));
        assertNotEquals(0, backend().userId(token));
        assertEquals(token, ApiFactory.apiHeaderToken);
    }

    @Test public void splashAdThenHome() {
        openHome().finish();
        // the next start has the ad settings: the SDK splash ad shows until it is closed
        SplashActivity splash = launch(SplashActivity.class, null);
        await("splash ad", () -> findText(splash, "Ad") != null);
        assertNull(next(splash));
        tap(splash, "×");
        Activity[] home = new Activity[1];
        await("Home", () -> (home[0] = next(splash)) != null);
        assertTrue(home[0] instanceof HomeActivity);
    }

    @Test public void tabsAndTabEvents() {
        // the first tab plays short dramas: the media are known to the player
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        setUp(true);
        SplashActivity splash = launch(SplashActivity.class, null);
        Intent[] started = new Intent[1];
        await("Home", () -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // Home builds its tabs from the switch config that the splash asked for
        await("the switch config", () -> com.weltatra.ztdh.app.base.AppHolder.instance.switchConfig != null);
        HomeActivity home;
        // a watch task names a Recommend tab and a page of its ranking list, also before the tabs came
        synchronized (backend()) { // the backend answers nothing meanwhile
            home = launch(HomeActivity.class, started[0]);
            EventBus.getDefault().post("排行榜:1", "watch_task");
            advance(Duration.ZERO);
            assertEquals(0, home.recommendFragment.binding.tabLayout.getTabCount());
        }
        RecommendFragment recommend = home.recommendFragment;
        await("ranking tab", () -> recommend.tabTitles != null && recommend.binding.tabLayout.getSelectedTabPosition() == 1);
        assertEquals("排行榜", recommend.tabTitles[1]);
        assertEquals(1, ((JCPHBFragment) recommend.tabs.get(1)).binding.viewPagerList.getCurrentItem());

        tap(home, "首页");
        assertTrue(home.currentFragment instanceof HomeLocalFragment);
        home.findViewById(R.id.iv_center).performClick();
        advance(Duration.ZERO);
        assertTrue(home.currentFragment instanceof MoneyFragment);
        tap(home, "追剧");
        assertTrue(home.currentFragment instanceof HomeTabCollectFragment);
        tap(home, "精选");
        assertTrue(home.currentFragment instanceof RecommendFragment);
        tap(home, "我的");
        assertTrue(home.currentFragment instanceof MineFragment);

        // Mine's "我的点赞" goes to the likes page of the collect tab, also on its first visit
        tapRow(home, "我的点赞");
        assertTrue(home.currentFragment instanceof HomeTabCollectFragment);
        assertEquals(2, home.collectFragment.binding.viewPager2.getCurrentItem());

        // the welfare task event opens the welfare tab, the watch task the Recommend tab
        EventBus.getDefault().post("", "fuli_task");
        advance(Duration.ZERO);
        assertTrue(home.currentFragment instanceof MoneyFragment);
        EventBus.getDefault().post("短剧", "watch_task");
        advance(Duration.ZERO);
        assertSame(recommend, home.currentFragment);
        assertEquals(0, recommend.binding.tabLayout.getSelectedTabPosition());

    }

    @Test public void startUpPopupsFollowTheSwitches() {
        ClickListenerHolder.listeners.shown = false;
        PopupQueues.home.delegate = null;
        HomeActivity home = openHome();
        // the index popup with the server's notice, then the daily sign-in tip
        await("notice", () -> findText(home, "公告") != null);
        TextView notice = home.getWindow().getDecorView().findViewById(R.id.tip);
        await("notice text", () -> notice.getText().length() > 0);
        View close = notice.getRootView().findViewById(R.id.close);
        close.performClick();
        advance(Duration.ZERO);
        assertNull(findText(home, "公告"));
        View signTip = home.getWindow().getDecorView().findViewById(R.id.ivTip);
        assertNotNull(signTip);
        // its picture leads to the welfare tab
        signTip.performClick();
        advance(Duration.ZERO);
        assertTrue(home.currentFragment instanceof MoneyFragment);
        assertNull(home.getWindow().getDecorView().findViewById(R.id.ivTip));
        home.finish();

        // the notice switched off on the server: it no longer shows, and the tip shows once a day;
        // the version check comes last and offers a newer version
        backend().setSwitch("indexPopupEnabled", false);
        backend().setAppVersion(331, "3.3.1", false);
        try {
            ClickListenerHolder.listeners.shown = false;
            PopupQueues.home.delegate = null;
            HomeActivity again = openHome();
            await("update popup", () -> findText(again, "发现新版本 3.3.1") != null);
            assertNull(findText(again, "公告"));
            assertNull(again.getWindow().getDecorView().findViewById(R.id.ivTip));
            tap(again, "取消");
        } finally {
            backend().setSwitch("indexPopupEnabled", true);
            backend().setAppVersion(330, "3.3.0", false);
        }
    }

    @Test public void backOnHomeLeaves() {
        backend().setSwitch("indexPopupEnabled", false);
        backend().setSwitch("indexTipEnabled", false);
        try {
            HomeActivity home = openHome();
            advance(Duration.ofSeconds(1));
            // the first press only warns, a second one within two seconds leaves
            home.getOnBackPressedDispatcher().onBackPressed();
            assertEquals("再按一次退出", lastToast());
            assertFalse(home.isFinishing());
            home.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(home.isFinishing());
        } finally {
            backend().setSwitch("indexPopupEnabled", true);
            backend().setSwitch("indexTipEnabled", true);
        }
    }

    @Test public void permissionThroughTheTipScreen() {
        setUp(true);
        FeedBackActivity feedback = launch(FeedBackActivity.class, new Intent(app(), FeedBackActivity.class));
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        // the tip screen explains the permission and asks for it; denied for good, the feature says so
        feedback.findViewById(R.id.iv_add).performClick();
        RequestPermissionsActivity tip = (RequestPermissionsActivity) next(feedback);
        assertNotNull(findText(tip, "存储授权提示"));
        ShadowActivity.PermissionsRequest asked = shadowOf(tip).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(storage)));
        tip.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        advance(Duration.ZERO);
        assertTrue(tip.isFinishing());
        assertEquals("无存储权限，该功能无法使用", lastToast());

        // asked again, the tip screen offers the app's settings; granted there, the picker opens
        feedback.findViewById(R.id.iv_add).performClick();
        RequestPermissionsActivity again = (RequestPermissionsActivity) next(feedback);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(Duration.ZERO);
        Intent settings = started(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        assertNotNull(settings);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        shadowOf(again).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(again.isFinishing());
        assertNotNull(started(Intent.ACTION_PICK));
    }

    /** The next screen started for this action (the others started before it are passed over). */
    static Intent started(String action) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !action.equals(intent.getAction()));
        return intent;
    }
}
