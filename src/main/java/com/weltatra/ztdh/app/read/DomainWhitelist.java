/*
 * Tests URLs against a fixed set of known domains by reducing the base URL to its last two
 * dot-separated labels. The set is built once, on first access, by DomainSetFactory through a
 * synchronized Kotlin lazy. A Handler bound to the main looper is also exposed.
 */
package com.weltatra.ztdh.app.read;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class DomainWhitelist {

    public static final Lazy knownDomains = LazyKt.lazy(DomainSetFactory.INSTANCE);

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Checks whether the last two labels of the URL's host are in the known domain set.
    public static boolean isKnownHost(String url) {
        if (url == null) {
            return false;
        }
        String baseUrl = UrlUtils.getBaseUrl(url);
        if (baseUrl == null) {
            return false;
        }
        try {
            List list = StringsKt.split(baseUrl, new String[]{"//", "."}, false, 0);
            if (list.size() <= 2) {
                return false;
            }
            String domain = list.get(CollectionsKt.getLastIndex(list) - 1) + "." + CollectionsKt.last(list);
            return ((HashSet) knownDomains.getValue()).contains(domain);
        } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
            return false;
        }
    }
}
