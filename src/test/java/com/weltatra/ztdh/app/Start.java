package com.weltatra.ztdh.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app without a device: main() hands this class to JUnitCore, because Robolectric's
 * sandbox is only built by its JUnit runner. It starts the backend stand-in, points the app's
 * base URL setting at it, starts the TV stand-in, launches the manifest's launcher activity, prints
 * the visible view tree and saves a screenshot. Not a test: surefire's patterns don't match it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
  public static void main(String[] args) {
    Result r = new JUnitCore().run(Start.class);
    for (Failure f : r.getFailures()) System.err.println(f.getTrace());
    System.exit(r.wasSuccessful() ? 0 : 1);
  }

  @Test public void launch() throws Exception {
    // the backend stand-in, and the app's base URL setting pointed at it
    String url = new backend.BackendServer().start();
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("base_url", url).commit();
    System.out.println("backend stand-in at " + url);
    standin.TvStandIn.start("客厅电视"); // the TV that casting finds on the loopback
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
    Class<? extends Activity> cls;
    try {
      cls = Class.forName(ri.activityInfo.name).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException("the launcher " + ri.activityInfo.name
          + " is not in the build yet (see build-excludes.txt)", e);
    }
    Activity a = Robolectric.buildActivity(cls, main).setup().visible().get();
    View root = a.getWindow().getDecorView();
    System.out.println("launched " + cls.getName());
    dump(root, 0);
    Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    String out = System.getProperty("screenshot", "target/screenshot.png");
    try (OutputStream os = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, os); }
    System.out.println("screenshot " + out + " " + bmp.getWidth() + "x" + bmp.getHeight());
  }

  private static void dump(View v, int depth) {
    if (v.getVisibility() != View.VISIBLE) return;
    String id = "";
    if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) {
      try { id = " id/" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { id = " id=0x" + Integer.toHexString(v.getId()); }
    }
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    System.out.println("  ".repeat(depth) + v.getClass().getName() + id + text);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
    }
  }
}
