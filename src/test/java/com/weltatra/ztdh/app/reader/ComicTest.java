/*
 * Follows one comic from its detail page through reading. It checks the detail's introduction,
 * tag, recommendations and banner, then the downloaded .epub, page turns, the episode popup and
 * its sort, like, share, and the comic reading task. Reader state is read through shown(), the
 * TextPage that the ReadView currently displays. The last step opens the detail again and depends
 * on the reader resuming at the episode chosen earlier.
 */
package com.weltatra.ztdh.app.reader;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static com.weltatra.ztdh.app.reader.Reading.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.read.page.ReadView;
import com.weltatra.ztdh.app.read.page.entities.TextPage;
import com.weltatra.ztdh.app.read.ui.ReadComicActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A comic: its detail, then reading it episode by episode. */
@RunWith(RobolectricTestRunner.class)
public class ComicTest {

    @After public void close() {
        closeAll();
    }

    /**
     * Reads the page straight from ReadView, so it reflects what is drawn. It can be null before a
     * page is laid out, which the null check in the later await allows for.
     */
    private static TextPage shown(ReadComicActivity reader) {
        return ((ReadView) reader.findViewById(R.id.readView)).getPage().getTextPage();
    }

    private static TextView label(ReadComicActivity reader, int id) {
        return reader.findViewById(id);
    }

    /** "read" downloads the .epub and shows its pictures; the episode list changes episode; like; share. */
    @Test public void detailReadEpisodesLikeShare() {
        // Logs in first so that the user id keying the backend's task counters is known.
        int user = backend().userId(loginAs("13800009322"));
        Activity home = home();
        Activity detail = openDetail(home, "漫画", "猫咪日记");
        await("the introduction", () -> findText(detail, "一只橘猫的日常。") != null);
        assertNotNull(findText(detail, "治愈"));
        await("more like this", () -> ((ViewGroup) detail.findViewById(R.id.recyclerview)).getChildCount() > 0);
        await("the banner", () -> findText(detail, "Ad") != null);

        ReadComicActivity reader = read(detail, ReadComicActivity.class);
        // Moves the clock 800 ms before checking that the detail's right title text and icon are
        // visible.
        advance(java.time.Duration.ofMillis(800));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rightTitle).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rightIv).getVisibility());
        // the welfare task icon counts each minute read for the comic task
        await("the task icon", () -> reader.findViewById(R.id.gotoFl) != null);
        // One simulated minute must add exactly one COMIC minute for today.
        advance(java.time.Duration.ofMinutes(1));
        await("a minute read", () -> backend().today(user, "COMIC") == 1);
        // The download is saved in filesDir under the comic title followed by the episode title.
        assertTrue(new java.io.File(detail.getFilesDir(), "猫咪日记第1话 搬家.epub").exists());
        assertEquals("第1话 搬家", shown(reader).getTitle());
        // A tap at 90% of the width and half the height turns to the next page, here the episode's
        // first image.
        touch(reader.findViewById(R.id.readView), 0.9f, 0.5f);
        assertEquals("OEBPS/images/c1_1.png", shown(reader).getImage());

        // A tap in the centre opens the reader menu so that the catalogue button can be clicked.
        touch(reader.findViewById(R.id.readView), 0.5f, 0.5f);
        reader.findViewById(R.id.tv_catalog).performClick();
        // Idling the main looper lets the popup finish showing before it is fetched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PopupWindow episodes = shadowOf(reader.getApplication()).getLatestPopupWindow();
        assertTrue(episodes.isShowing());
        // the sort turns the list over each tap, its label naming the order the next tap gives
        sort(episodes, "正序", "第2话 晒太阳");
        sort(episodes, "倒序", "第1话 搬家");
        View row = findTextIn(episodes.getContentView(), "第2话 晒太阳");
        ((View) row.getParent()).performClick();
        await("the second episode", () -> shown(reader) != null && "第2话 晒太阳".equals(shown(reader).getTitle()));
        assertFalse(episodes.isShowing());

        touch(reader.findViewById(R.id.readView), 0.5f, 0.5f);
        String likes = label(reader, R.id.tv_like).getText().toString();
        reader.findViewById(R.id.tv_like).performClick();
        await("liked", () -> label(reader, R.id.tv_like).getText().toString().startsWith("已赞 "));
        // The label carries a three-character prefix before the count, so substring(3) parses the
        // number. A count of 12 before the tap must read 13 after.
        assertEquals(Integer.parseInt(likes.substring(3)) + 1, Integer.parseInt(label(reader, R.id.tv_like).getText().toString().substring(3)));
        reader.findViewById(R.id.tv_share).performClick();
        await("the share sheet", () -> reader.findViewById(R.id.wxFriend) != null);
        assertNotNull(findText(reader, "猫咪日记"));
        // saving the poster counts a share of the comic
        shadowOf(reader.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        tapRow(reader, "保存图片");
        // Saving the poster must raise the backend's share count for this comic to exactly 1.
        await("the share", () -> backend().shares(reader.getVideoId()) == 1);
        // leaving takes the task icon away
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(reader);
        assertNull(reader.findViewById(R.id.gotoFl));

        // the detail opened again reads on at the episode left, as its subtitle says
        ReadComicActivity again = read(openDetail(home, "漫画", "猫咪日记"), ReadComicActivity.class);
        // The reopened reader must show episode 2 both as the toolbar subtitle and as the page it
        // displays.
        await("the subtitle", () -> "第2话 晒太阳".equals(String.valueOf(((androidx.appcompat.widget.Toolbar) again.findViewById(R.id.title_bar)).getSubtitle())));
        assertEquals("第2话 晒太阳", shown(again).getTitle());
    }

    /**
     * Taps the sort toggle, idles the looper so the list is reordered, then checks the toggle's
     * label and the first row against the expected values.
     */
    private static void sort(PopupWindow episodes, String label, String first) {
        episodes.getContentView().findViewById(R.id.ll_episode_sort).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(label, ((TextView) episodes.getContentView().findViewById(R.id.tv_episode_sort)).getText().toString());
        ViewGroup list = episodes.getContentView().findViewById(R.id.rv_episodes);
        assertEquals(first, ((TextView) list.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
    }
}
