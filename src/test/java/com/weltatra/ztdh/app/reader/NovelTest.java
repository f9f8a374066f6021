package com.weltatra.ztdh.app.reader;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static com.weltatra.ztdh.app.reader.Reading.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.read.AppInfoHolder;
import com.weltatra.ztdh.app.read.BaseReadAloudService;
import com.weltatra.ztdh.app.read.page.ReadView;
import com.weltatra.ztdh.app.read.page.provider.ChapterProvider;
import com.weltatra.ztdh.app.read.ui.ReadBookActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** A novel: its detail, then reading it. */
@RunWith(RobolectricTestRunner.class)
public class NovelTest {

    @After public void close() {
        closeAll();
    }

    private static String shown(ReadBookActivity reader) {
        return ((ReadView) reader.findViewById(R.id.readView)).getPage().getTextPage().getText();
    }

    private static String chapter(ReadBookActivity reader) {
        return ((ReadView) reader.findViewById(R.id.readView)).getPage().getTextPage().getTitle();
    }

    private static void menu(ReadBookActivity reader, int button) {
        touch(reader.findViewById(R.id.readView), 0.5f, 0.5f);
        reader.findViewById(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void charset(String name) {
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_view)).setText(name);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The detail shows the introduction, tags, more like this and the banner; collect; "read" downloads the .txt and opens it. */
    @Test public void detailCollectAndRead() {
        // the catalogue shows this banner; another test may have switched it off
        backend().setAdConfig("BANNER", "NOVEL_INFO", "1");
        Activity detail = openDetail("小说", "青云志异");
        await("the introduction", () -> findText(detail, "少年入青云，一剑问长生。") != null);
        assertNotNull(findText(detail, "玄幻"));
        assertNotNull(findText(detail, "8.7"));
        await("more like this", () -> ((ViewGroup) detail.findViewById(R.id.recyclerview)).getChildCount() > 0);
        await("the banner", () -> findText(detail, "Ad") != null);

        tap(detail, "加入收藏");
        answer("确定");
        await("collected", () -> findText(detail, "已收藏") != null);

        ReadBookActivity reader = read(detail, ReadBookActivity.class);
        advance(java.time.Duration.ofMillis(800));
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.rightTitle).getVisibility());
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.rightIv).getVisibility());
        assertTrue(new java.io.File(detail.getFilesDir(), "青云志异第一章 山门.txt").exists());
        assertEquals("第一章 山门", chapter(reader));
        assertTrue(shown(reader).contains("晨雾未散，少年背着竹篓走上了青云山。"));
        // the reader asks the server, which kept the collect
        await("the collect kept", () -> "已收藏".contentEquals(((TextView) reader.findViewById(R.id.tv_collect)).getText()));
    }

    /** Pages turn, the chapter list opens a chapter, a bookmark leads back, and the book reopens where it was left. */
    @Test public void pagesChaptersBookmarksAndProgress() {
        int user = backend().userId(loginAs("13800009321"));
        Activity detail = openDetail("小说", "青云志异");
        ReadBookActivity reader = read(detail, ReadBookActivity.class);
        // the welfare task icon counts each minute read for the novel task
        await("the task icon", () -> reader.findViewById(R.id.gotoFl) != null);
        advance(java.time.Duration.ofMinutes(1));
        await("a minute read", () -> backend().today(user, "NOVEL") == 1);
        ReadView pages = reader.findViewById(R.id.readView);
        touch(pages, 0.9f, 0.5f);
        assertEquals("第二章 试剑", chapter(reader));
        touch(pages, 0.1f, 0.5f);
        assertEquals("第一章 山门", chapter(reader));

        menu(reader, R.id.tv_catalog);
        tap(reader, "第三章 下山");
        assertEquals("第三章 下山", chapter(reader));
        menu(reader, R.id.tv_bookmark);
        answer("添加书签");
        assertEquals("已添加书签", ShadowToast.getTextOfLatestToast());
        menu(reader, R.id.tv_pre);
        assertEquals("第二章 试剑", chapter(reader));

        // leaving without collecting: the reader asks, "退出阅读" closes it
        reader.onBackPressed();
        reader.onBackPressed();
        answer("退出阅读");
        assertTrue(reader.isFinishing());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(reader);
        assertNull(reader.findViewById(R.id.gotoFl));

        ReadBookActivity again = read(detail, ReadBookActivity.class);
        assertEquals("第二章 试剑", chapter(again));
        menu(again, R.id.tv_bookmark);
        String mark = dialogItems().get(1);
        assertTrue(mark, mark.startsWith("第三章 下山"));
        answer(mark);
        assertEquals("第三章 下山", chapter(again));
    }

    /** The settings popup: brightness, text size, background and page mode; then another charset. */
    @Test public void settingsAndCharset() {
        ReadBookActivity reader = read(openDetail("小说", "青云志异"), ReadBookActivity.class);
        ReadView pages = reader.findViewById(R.id.readView);
        menu(reader, R.id.tv_setting);
        touch(reader.findViewById(R.id.read_light), 0.8f, 0.5f);
        float brightness = reader.getWindow().getAttributes().screenBrightness;
        assertTrue(String.valueOf(brightness), brightness > 0.7f && brightness < 0.9f);
        float size = ChapterProvider.INSTANCE.getContentPaint().getTextSize();
        tap(reader, "A+");
        assertTrue(ChapterProvider.INSTANCE.getContentPaint().getTextSize() > size);
        reader.findViewById(R.id.bg_5).performClick();
        assertEquals(0xFF0F0F0F, ((ColorDrawable) pages.getBackground()).getColor());
        tap(reader, "上下滚动");
        reader.findViewById(R.id.iv_dialogcountsclose).performClick();
        // up and down: a tap low on the page turns it, a tap at its right side opens the menu
        touch(pages, 0.5f, 0.9f);
        assertEquals("第二章 试剑", chapter(reader));
        touch(pages, 0.9f, 0.5f);
        assertEquals(android.view.View.VISIBLE, reader.findViewById(R.id.readMenu).getVisibility());
        reader.findViewById(R.id.vw_menu_bg).performClick();

        // the title bar's charset: GBK reads the UTF-8 file as other characters, empty finds UTF-8 again
        android.view.Menu titleMenu = ((androidx.appcompat.widget.Toolbar) reader.findViewById(R.id.title_bar)).getMenu();
        String page = shown(reader);
        titleMenu.performIdentifierAction(titleMenu.getItem(0).getItemId(), 0);
        charset("GBK");
        assertFalse(shown(reader).contains("第二章"));
        titleMenu.performIdentifierAction(titleMenu.getItem(0).getItemId(), 0);
        // touched while it holds "GBK", the field offers every charset, not only those starting with it
        AutoCompleteTextView field = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.edit_view);
        touch(field, 0.5f, 0.5f);
        await("every charset", () -> field.isPopupShowing() && field.getAdapter().getCount() == AppInfoHolder.filterValues.size());
        charset("");
        assertEquals(page, shown(reader));
        // a name that is no charset, unknown or ill-formed, leaves the book as it was and says so
        for (String name : new String[] {"UTF-9", "GB 2312"}) {
            titleMenu.performIdentifierAction(titleMenu.getItem(0).getItemId(), 0);
            charset(name);
            assertEquals("不支持的字符集", ShadowToast.getTextOfLatestToast());
            assertEquals(page, shown(reader));
        }

        // sideways again (the reader keeps its settings)
        menu(reader, R.id.tv_setting);
        tap(reader, "左右翻页");
        reader.findViewById(R.id.iv_dialogcountsclose).performClick();
        touch(pages, 0.9f, 0.5f);
        assertEquals("第三章 下山", chapter(reader));
    }

    /** Read aloud: the menu starts the service, which speaks the page shown; collect, like and share. */
    @Test public void readAloudCollectLikeShare() {
        ReadBookActivity reader = read(openDetail("小说", "青云志异"), ReadBookActivity.class);
        menu(reader, R.id.tv_read_aloud);
        Intent started = shadowOf(reader.getApplication()).getNextStartedService();
        assertEquals(BaseReadAloudService.ACTION_PLAY, started.getAction());
        Robolectric.buildService(BaseReadAloudService.class, started).create().startCommand(0, 1);
        // the system's speech engine reports it is ready
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        await("speech", () -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null
                && shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().contains("晨雾未散，少年背着竹篓走上了青云山。"));

        menu(reader, R.id.tv_collect);
        await("collected", () -> "已收藏".contentEquals(((TextView) reader.findViewById(R.id.tv_collect)).getText()));
        String likes = ((TextView) reader.findViewById(R.id.tv_like)).getText().toString();
        menu(reader, R.id.tv_like);
        await("liked", () -> ((TextView) reader.findViewById(R.id.tv_like)).getText().toString().startsWith("已赞 "));
        assertEquals(Integer.parseInt(likes.substring(3)) + 1,
                Integer.parseInt(((TextView) reader.findViewById(R.id.tv_like)).getText().toString().substring(3)));
        menu(reader, R.id.tv_share);
        await("the share sheet", () -> reader.findViewById(R.id.wxFriend) != null);
        assertNotNull(findText(reader, "青云志异"));
        // back closes the sheet first, asking nothing yet
        reader.onBackPressed();
        assertNull(reader.findViewById(R.id.wxFriend));
        assertNull(com.weltatra.ztdh.app.read.ReadState.INSTANCE.getPendingDialog());
        menu(reader, R.id.tv_share);
        await("the share sheet", () -> reader.findViewById(R.id.wxFriend) != null);
        // saving the poster counts a share of the book
        shadowOf(reader.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        tapRow(reader, "保存图片");
        await("the share", () -> backend().shares(reader.getVideoId()) == 1);
    }
}
