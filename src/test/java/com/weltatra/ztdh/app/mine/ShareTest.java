package com.weltatra.ztdh.app.mine;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static com.weltatra.ztdh.app.mine.Flows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.provider.MediaStore;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The share sheets: the app invite (Mine's share row) and a drama (its player's share button). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /** Saves the sheet's poster to the gallery; the number of pictures the gallery was given. */
    private static int savePoster(Activity screen) {
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        int before = shadowOf(screen.getContentResolver()).getInsertStatements().size();
        tapRow(screen, "保存图片");
        await("saved", () -> "已保存".equals(ShadowToast.getTextOfLatestToast()));
        return shadowOf(screen.getContentResolver()).getInsertStatements().size() - before;
    }

    @Test public void shareInviteAndDrama() {
        HomeActivity home = openApp("13800008001");
        MineTest.mine(home).binding.llShare.performClick();
        Activity invite = next(home);
        tap(invite, "立即邀请");
        await("the sheet", () -> findText(invite, "分享给好友") != null);
        assertEquals(1, savePoster(invite));
        // a drama, from its player: saving its poster counts as a share for the welfare task
        tab(home, 2);
        await("the tasks", () -> findText(home, "逆风翻盘") != null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        tapRow(home, "逆风翻盘");
        Activity[] player = new Activity[1];
        await("the drama", () -> (player[0] = next(home)) != null);
        await("the share button", () -> player[0].findViewById(R.id.rlForward) != null);
        click(player[0], R.id.rlForward);
        await("the sheet", () -> findText(player[0], "分享给好友") != null);
        assertEquals(1, savePoster(player[0]));
        int user = backend().userId(helper.AdParams.getToken(app()));
        await("the share", () -> backend().today(user, "SHARE") == 1);
        await("the task", () -> backend().coins(user) == 20);
        closeAll();
    }
}
