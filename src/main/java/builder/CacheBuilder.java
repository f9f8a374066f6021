package builder;

import android.content.Context;

import com.weltatra.ztdh.app.read.page.provider.DeviceIdProvider;

import java.io.File;
import java.util.Collections;

import action.PraiseActionHandler;
import lru.CacheWriteListener;
import storage.CacheStorage;

/**
 * The settings of the video cache proxy: the cache folder (video-cache in the app's cache), the
 * file names (an MD5 of the URL, see DeviceIdProvider.hashFileName), the size limit, what it knows
 * of the sources and the headers it sends them (none). The kind marks the caller.
 */
public final class CacheBuilder {
    public final int kind;
    public Object cacheDir;
    public Object nameProvider;
    public CacheWriteListener writeListener;
    public Object storage;
    public Object actionHandler;

    public CacheBuilder(Context context, int kind) {
        this.kind = kind;
        this.cacheDir = new File(context.getCacheDir(), "video-cache");
        this.nameProvider = new DeviceIdProvider();
        this.writeListener = new CacheWriteListener();
        this.storage = new CacheStorage();
        this.actionHandler = (PraiseActionHandler) url -> Collections.emptyMap();
    }
}
