/*
 * Drives the help, feedback, cooperation and customer-service screens reached from the Mine tab.
 * Each test opens the app signed in with its own phone through Flows.openApp and switches to the
 * tab with MineTest.mine. It then taps into the screen and checks toasts, whether the screen
 * finishes, and what the test backend recorded. The feedback and cooperation checks read the
 * backend's newest entries, so they depend on what the test itself has just sent. The web-page
 * test changes platform settings on the shared backend and puts them back in a finally block.
 */
package com.weltatra.ztdh.app.mine;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static com.weltatra.ztdh.app.mine.Flows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.setting.CustomerServiceActivity;
import com.weltatra.ztdh.app.fragment.MineFragment;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Help, feedback, cooperation and customer service, from the Mine tab's rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the feedback screen shows the picked photo
public class HelpTest {
    /**
     * Sets the text directly instead of typing key by key; the id must name an EditText on that
     * screen, or the cast throws.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Covers three things: a help question toggling its answer, empty feedback being refused, and
     * two feedbacks reaching the backend, the second carrying an uploaded photo.
     */
    @Test public void helpCentreAndFeedback() throws Exception {
        HomeActivity home = openApp("13800007001");
        MineFragment mine = MineTest.mine(home);
        mine.binding.llFeedback.performClick();
        Activity help = next(home);
        // a question opens and shuts its answer
        await("the questions", () -> findText(help, "如何注册账号？") != null);
        // The first tap on the question opens its answer, and the second tap on the same row
        // closes it again.
        tapRow(help, "如何注册账号？");
        assertNotNull(findText(help, "在登录页选择手机号登录，收到验证码后即可完成注册。"));
        tapRow(help, "如何注册账号？");
        assertNull(findText(help, "在登录页选择手机号登录，收到验证码后即可完成注册。"));
        // feedback: empty text refused; then sent without a photo
        tap(help, "我要反馈");
        Activity feedback = next(help);
        // Nothing has been typed yet, so the submit is refused with a toast and no request is
        // expected.
        tapRow(feedback, "提交");
        assertEquals("请输入问题或意见", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_content, "播放卡顿");
        type(feedback, R.id.et_phone, "13800007001");
        tapRow(feedback, "提交");
        // The screen finishes itself once the send succeeds; awaiting this also covers the
        // asynchronous request.
        await("sent", feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // and with a photo, uploaded first
        tap(help, "我要反馈");
        Activity withPhoto = next(help);
        // Granted before the add tap so that the tap leads straight to a started-for-result
        // activity, which the next lines read and answer.
        shadowOf(withPhoto.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(withPhoto, R.id.iv_add);
        ShadowActivity.IntentForResult pick = shadowOf(withPhoto).getNextStartedActivityForResult();
        // The photo is written to the app's external pictures directory and handed back as the
        // picker's result through a file Uri.
        File photo = photo(new File(withPhoto.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "shot.png"));
        shadowOf(withPhoto).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        type(withPhoto, R.id.et_content, "封面不显示");
        type(withPhoto, R.id.et_phone, "13800007001");
        tapRow(withPhoto, "提交");
        await("sent", withPhoto::isFinishing);
        // These are the two newest feedbacks, in send order. For example, with 5 entries they sit
        // at indexes 3 and 4, which holds only if nothing else was recorded between the two sends.
        Map<String, Object> first = backend().feedbacks().get(backend().feedbacks().size() - 2);
        Map<String, Object> second = backend().feedbacks().get(backend().feedbacks().size() - 1);
        assertEquals("播放卡顿", first.get("content"));
        // The first feedback had no photo, so its img field is the empty string.
        assertEquals("", first.get("img"));
        assertEquals("封面不显示", second.get("content"));
        // A non-null upload for the second feedback's img value shows that the photo reached the
        // backend's uploads.
        assertNotNull(backend().upload((String) second.get("img")));
    }

    /**
     * An empty request is refused first; choosing the "内容合作" type then makes the request arrive
     * with type 1.
     */
    @Test public void cooperationRequest() {
        HomeActivity home = openApp("13800007002");
        MineTest.mine(home).binding.llCooperate.performClick();
        Activity cooperate = next(home);
        tapRow(cooperate, "提交");
        assertEquals("请输入合作内容", ShadowToast.getTextOfLatestToast());
        tap(cooperate, "内容合作");
        type(cooperate, R.id.et_content, "短剧版权合作");
        type(cooperate, R.id.et_name, "王经理");
        type(cooperate, R.id.et_phone, "13800007002");
        tapRow(cooperate, "提交");
        await("sent", cooperate::isFinishing);
        Map<String, Object> sent = backend().cooperations().get(backend().cooperations().size() - 1);
        assertEquals("短剧版权合作", sent.get("content"));
        assertEquals("王经理", sent.get("name"));
        assertEquals(1, sent.get("type"));
    }

    /**
     * Waits for the WeChat id loaded into the label. Copying must put only the id, without the
     * label, on the clipboard.
     */
    @Test public void customerService() {
        HomeActivity home = openApp("13800007003");
        MineFragment mine = MineTest.mine(home);
        mine.binding.llKefu.performClick();
        Activity service = next(home);
        assertTrue(service instanceof CustomerServiceActivity);
        await("the id", () -> text(service, R.id.tv_wechat).equals("客服微信    kefu_helper"));
        tap(service, "复制");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("kefu_helper", ((ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test public void customerServiceWebPage() {
        // With customerType "1" and a customerUrl set, the Kefu row is expected to fire a VIEW
        // intent for that address instead of opening the service screen.
        backend().setPlatform("customerType", "1");
        backend().setPlatform("customerUrl", backend().url() + "kefu");
        try {
            HomeActivity home = openApp("13800007004");
            // a browser is installed
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(backend().url() + "kefu")), browser);
            MineTest.mine(home).binding.llKefu.performClick();
            // The peek only waits for the intent without consuming it; the next line takes it.
            await("the page", () -> shadowOf(home).peekNextStartedActivity() != null);
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(backend().url() + "kefu", opened.getDataString());
        } finally {
            // Restores "0" and the empty URL even when an assertion fails, so later tests on the
            // shared backend see the default.
            backend().setPlatform("customerType", "0");
            backend().setPlatform("customerUrl", "");
        }

    }
}
