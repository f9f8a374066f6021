/*
 * Opens the about-us article, the two agreement pages linked from the first-start text, and the H5
 * web screen, then checks each screen's title and what its WebView was given. page() reads
 * Robolectric's record of the last loadDataWithBaseURL call, so the article checks compare HTML
 * text rather than anything rendered.
 */
package com.weltatra.ztdh.app.mine;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static com.weltatra.ztdh.app.mine.Flows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.activity.setting.H5WebviewActivity;
import com.weltatra.ztdh.app.activity.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The about-us articles, the agreement pages and the H5 page. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /** What the screen's web view was given to show (the article's HTML). */
    static String page(Activity screen) {
        WebView web = screen.findViewById(R.id.webView);
        // Answers "" while nothing has been loaded, so callers can keep polling with contains
        // instead of meeting a null.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test public void aboutUsArticles() {
        HomeActivity home = openApp("13800006001");
        SettingActivity settings = SettingsTest.settings(home);
        tapRow(settings, "关于我们");
        Activity about = next(settings);
        await("the articles", () -> findText(about, "隐私政策") != null);
        tapRow(about, "隐私政策");
        Activity article = next(about);
        assertEquals("隐私政策", text(article, R.id.title));
        await("the article", () -> page(article).contains("我们仅在提供服务所需的范围内处理你的信息"));
    }

    @Test public void agreementPagesFromTheFirstStart() {
        // Set up as in Steps.home, where the splash still waits for agreement, so its linked text
        // is on screen.
        setUp(false);
        SplashActivity splash = launch(SplashActivity.class, null);
        String[] links = {"《用户协议》", "《隐私政策》"};
        for (String link : links) {
            TextView text = (TextView) splash.findViewById(R.id.tv_content);
            Spanned spanned = (Spanned) text.getText();
            // Finds the link in the text and calls the ClickableSpan that covers its first
            // character, as a tap on that link would.
            int at = spanned.toString().indexOf(link);
            spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
            Activity page = next(splash);
            // substring(1, 5) drops the book-title brackets: "《用户协议》" becomes "用户协议", which is
            // both the page title and text expected in the page.
            assertEquals(link.substring(1, 5), text(page, R.id.title));
            await("the page", () -> page(page).contains(link.substring(1, 5)));
        }
    }

    /**
     * The title comes from the "title" extra and the address is loaded with loadUrl, not loadData;
     * the back icon finishes the screen.
     */
    @Test public void h5Page() {
        // Nothing in the app starts H5WebviewActivity; it is started with the extras it reads.
        HomeActivity home = openApp(null);
        String url = backend().url() + "share?inviter=0";
        Intent intent = new Intent(home, H5WebviewActivity.class).putExtra("title", "活动").putExtra("url", url);
        H5WebviewActivity h5 = launch(H5WebviewActivity.class, intent);
        assertEquals("活动", text(h5, R.id.title));
        assertEquals(url, shadowOf((WebView) h5.findViewById(R.id.webView)).getLastLoadedUrl());
        click(h5, R.id.leftIv);
        assertTrue(h5.isFinishing());
    }
}
