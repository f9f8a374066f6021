package com.weltatra.ztdh.app.reader;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.SplashActivity;

import org.robolectric.shadows.ShadowDialog;

/** The steps the reader tests share: opening a title from Home, touching the pages, answering dialogs. */
final class Reading {
    private Reading() {
    }

    /** Starts the app up to Home, turns to its tab of that name and taps the title there. */
    static Activity openDetail(String tabName, String name) {
        return openDetail(home(), tabName, name);
    }

    /** Starts the app up to Home. */
    static Activity home() {
        setUp(true);
        SplashActivity splash = launch(SplashActivity.class, null);
        Activity[] home = new Activity[1];
        await("Home", () -> (home[0] = next(splash)) != null);
        return home[0];
    }

    /** Turns Home to its tab of that name and taps the title there. */
    static Activity openDetail(Activity home, String tabName, String name) {
        await("the tab", () -> findText(home, tabName) != null);
        View tab = findText(home, tabName);
        while (!tab.getClass().getName().endsWith("TabView")) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        await("the list", () -> findText(home, name) != null);
        View row = findText(home, name);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity detail = next(home);
        await("the detail", () -> name.contentEquals(((TextView) detail.findViewById(R.id.tv_title)).getText()));
        return detail;
    }

    /** Taps "read" on the detail and follows it to the reader once the book is downloaded. */
    static <T extends Activity> T read(Activity detail, Class<T> reader) {
        tap(detail, "立即阅读");
        Activity[] opened = new Activity[1];
        await("the reader", () -> {
            advance(java.time.Duration.ofMillis(200));
            return (opened[0] = next(detail)) != null;
        });
        await("the book", () -> ((com.weltatra.ztdh.app.read.page.ReadView) opened[0].findViewById(R.id.readView))
                .getPage().getTextPage() != null);
        return reader.cast(opened[0]);
    }

    /** Taps a view at a fraction of its width and height. */
    static void touch(View view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        float px = view.getWidth() * x;
        float py = view.getHeight() * y;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, px, py, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, px, py, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button or list item showing the given text in the dialog shown last. */
    static void answer(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        ListView list = findList(root);
        if (list != null) {
            for (int i = 0; i < list.getCount(); i++) {
                if (text.contentEquals(String.valueOf(list.getItemAtPosition(i)))) {
                    list.performItemClick(list.getChildAt(i), i, i);
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        View view = findTextIn(root, text);
        if (view == null) {
            throw new AssertionError("the dialog shows no \"" + text + "\"");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the list of the dialog shown last. */
    static java.util.List<String> dialogItems() {
        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        java.util.List<String> items = new java.util.ArrayList<>();
        for (int i = 0; list != null && i < list.getCount(); i++) {
            items.add(String.valueOf(list.getItemAtPosition(i)));
        }
        return items;
    }

    private static ListView findList(View view) {
        if (view instanceof ListView && view.getVisibility() == View.VISIBLE && ((ListView) view).getCount() > 0) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
