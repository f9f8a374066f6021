// Stand-in for the Umeng common SDK's debug log helper UMLogUtils.
package com.umeng.commonsdk.debug;

public class UMLogUtils {
    /** The stand-in logs URLs as they are. */
    public static String makeUrl(String url) {
        return url;
    }
}
