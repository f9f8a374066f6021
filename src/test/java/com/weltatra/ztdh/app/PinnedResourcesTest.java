/*
 * Checks that each resource number hard-coded in the net library's R$ classes resolves, in the
 * app's merged resources, to the expected type and entry name. Each id has its own assertion, so a
 * mismatch reports both the expected name and the one found.
 */
package com.weltatra.ztdh.app;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The net library's hard-coded resource numbers must name the app's resources. */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourcesTest {
  @Test public void hardCodedIdsResolveToTheirResources() {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    assertEquals("drawable/bg_loading_dialog", name(res, com.library.net.R$drawable.bg_loading_dialog));
    assertEquals("drawable/progressbar", name(res, com.library.net.R$drawable.progressbar));
    assertEquals("id/dy", name(res, com.library.net.R$id.dy));
    assertEquals("id/txt_loading_tips", name(res, com.library.net.R$id.txt_loading_tips));
    assertEquals("layout/custom_loading_dialog", name(res, com.library.net.R$layout.custom_loading_dialog));
  }

  /**
   * Builds "type/entry", for example "layout/custom_loading_dialog". An id with no resource makes
   * the lookup throw, so the test fails as an error rather than as a mismatch.
   */
  private static String name(Resources res, int id) {
    return res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
  }
}
