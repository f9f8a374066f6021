package com.weltatra.ztdh.app.mine;

import static com.weltatra.ztdh.app.AppTestSupport.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

import com.lxj.xpopup.core.BasePopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.databinding.AcHomeBinding;

/** The ways into this area's screens that its tests share: opening the app, its tabs. */
final class Flows {
    private Flows() {
    }

    /** Opens the app (agreement accepted) signed in with this phone, or as a visitor for null; its Home. */
    static HomeActivity openApp(String phone) {
        setUp(true);
        if (phone != null) {
            loginAs(phone);
        }
        SplashActivity splash = launch(SplashActivity.class, null);
        Activity[] home = new Activity[1];
        await("Home", () -> (home[0] = next(splash)) != null);
        HomeActivity activity = (HomeActivity) home[0];
        await("the tabs", () -> activity.currentFragment != null);
        await("the user", () -> com.weltatra.ztdh.app.base.AppHolder.instance.userInfo != null);
        closePopups(activity);
        return activity;
    }

    /** Closes what covers the screen, as a user would: ads by their "×", popups by their close mark. */
    static void closePopups(Activity activity) {
        advance(Duration.ofSeconds(1));
        for (int i = 0; i < 10; i++) {
            View close = last(activity.getWindow().getDecorView(), "×");
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            View popup = decor.getChildAt(decor.getChildCount() - 1);
            if (close == null && popup instanceof BasePopupView) {
                close = popup.findViewById(R.id.close);
            }
            if (close == null) {
                return;
            }
            close.performClick();
            advance(Duration.ofSeconds(1));
        }
    }

    /** The last shown view (the topmost) whose text is this text. */
    static View last(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        View found = null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = last(((ViewGroup) view).getChildAt(i), text);
                found = child != null ? child : found;
            }
        }
        return found;
    }

    /** A picture file as a gallery or the crop screen leaves it (a small PNG). */
    static File photo(File file) throws IOException {
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Watches the reward ad to its end ("×" on it). */
    static void watchAd(Activity activity) {
        await("the ad", () -> last(activity.getWindow().getDecorView(), "×") != null);
        last(activity.getWindow().getDecorView(), "×").performClick();
        await("the ad closed", () -> true);
    }

    /** Taps a tab of Home's bar: 0 home, 1 recommend, 2 welfare (the centre), 3 collects, 4 mine. */
    static void tab(HomeActivity home, int index) {
        (index == 2 ? ((AcHomeBinding) HomeActivity.bindingOf(home)).ivCenter : home.tabItems[index]).performClick();
        await("the tab", () -> true);
    }

    /** Taps a view of the screen by id. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        await("the tap", () -> true);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
