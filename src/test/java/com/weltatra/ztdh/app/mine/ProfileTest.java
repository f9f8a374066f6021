/*
 * Drives the profile-editing flow for a new account from the Mine card into UserInfoActivity,
 * changing the avatar, nickname, gender and birthday and then saving. The avatar step is a chain
 * of activities started for a result. The pick result must be fed back before the crop request
 * appears. The crop's output file must be written before the crop result is returned. Afterwards
 * the test checks the Mine card's name and the coin balance the backend holds for this user.
 */
package com.weltatra.ztdh.app.mine;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static com.weltatra.ztdh.app.mine.Flows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.setting.UserInfoActivity;
import com.weltatra.ztdh.app.fragment.MineFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Editing the profile, from the Mine card. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Test public void editProfile() throws Exception {
        HomeActivity home = openApp("13800003001");
        MineFragment mine = MineTest.mine(home);
        mine.binding.loginLl.performClick();
        UserInfoActivity info = (UserInfoActivity) next(home);
        // the avatar: picked from the gallery, cropped, uploaded
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(info, R.id.iv_head);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery result must be delivered before the crop request exists, so the next
        // getNextStartedActivityForResult call finds the crop intent.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop intent carries its target Uri in the "output" extra. photo() writes an image at
        // that path so the activity has a file to upload when the crop result arrives with no
        // data.
        photo(new File(((Uri) crop.intent.getParcelableExtra("output")).getPath()));
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The upload finishes asynchronously, so the test polls for avatarUrl rather than
        // asserting at once.
        await("the upload", () -> info.avatarUrl != null);
        assertNotNull(backend().upload(info.avatarUrl));
        // nickname, gender, birthday
        UserInfoActivity.bindingForName(info).etName.setText("小明");
        click(info, R.id.et_sex);
        click(info, R.id.iv_female);
        tap(info, "确定");
        assertEquals("女", text(info, R.id.et_sex));
        click(info, R.id.et_birthday);
        tap(info, "确定");
        assertEquals("2006年1月1日", text(info, R.id.et_birthday));
        tap(info, "保存");
        await("saved", () -> info.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // the card shows it; the complete profile earned its coins
        tab(home, 2);
        MineTest.mine(home);
        await("the card", () -> "小明".equals(mine.binding.tvName.getText().toString()));
        // The user id comes from the token the app stored at login. 50 is the balance expected
        // once every profile field is filled.
        assertEquals(50, backend().coins(backend().userId(helper.AdParams.getToken(app()))));
    }
}
