/*
 * Decides, per video URL, whether a player streams it directly, through a local loopback proxy or
 * from a cached file, and keeps a preload entry per URL. The static CacheHolder is built once and
 * reused by any later instance, and getInstance hands out one shared instance. addEntry and
 * removeEntry keep the map in step with bound pages. disableAll and enableAll flip the flag that
 * addEntry reads, so entries added while disabled wait for enableAll.
 */
package app.cache.proxy;

import android.content.Context;
import android.net.Uri;

import action.PraiseActionHandler;

import com.weltatra.ztdh.app.read.page.provider.DeviceIdProvider;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import proxy.CacheHolder;
import proxy.ProxyStore;

import lru.CacheWriteListener;
import lru.CacheWriteTask;

import builder.CacheBuilder;

import player.PlayerConstants;

import app.callback.ObjectUtil;

import executor.ExecutorHolder;

import storage.CacheStorage;

/**
 * The short-video players' access to the local video cache proxy (state 0), with a preload entry
 * (PreloadEntry) for each bound page's video, keyed by its URL and run on one preload thread.
 */
public final class CacheProxy {
    public static CacheProxy instance;
    /** The one proxy server of the process. */
    public static CacheHolder cacheHolder;
    public int state;
    /**
     * Single-thread executor passed to every PreloadEntry.resume call.
     */
    public final Object value;
    /**
     * Entries keyed by URL; a LinkedHashMap, so enableAll and disableAll visit them in insertion
     * order.
     */
    public final Object entries;
    public boolean enabled;
    public Object owner;

    public CacheProxy(Context context) {
        this.state = 0;
        value = Executors.newSingleThreadExecutor();
        entries = new LinkedHashMap();
        this.enabled = true;
        // Built only on the first construction; later instances share this holder and its cache
        // directory.
        CacheHolder cacheHolder = CacheProxy.cacheHolder;
        if (cacheHolder == null) {
            CacheBuilder cacheBuilder = new CacheBuilder(context, 3);
            CacheWriteListener cacheWriteListener = new CacheWriteListener();
            cacheBuilder.writeListener = cacheWriteListener;
            ProxyStore proxyStore = new ProxyStore((File) cacheBuilder.cacheDir, (DeviceIdProvider) cacheBuilder.nameProvider, cacheWriteListener, (CacheStorage) cacheBuilder.storage, (PraiseActionHandler) cacheBuilder.actionHandler);
            cacheHolder = new CacheHolder(proxyStore);
            CacheProxy.cacheHolder = cacheHolder;
        }
        this.owner = cacheHolder;
    }

    public static CacheProxy getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheProxy.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (instance == null) {
                    instance = new CacheProxy(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final String getProxyUrl(String str) {
        ProxyStore touchStore;
        ObjectUtil.check(((LinkedHashMap) this.entries).get(str));
        CacheHolder cacheHolder = (CacheHolder) owner;
        ProxyStore store = cacheHolder.store;

        File cacheDir = store.cacheDir;
        store.nameProvider.getClass();
        File file = new File(cacheDir, DeviceIdProvider.hashFileName(str));
        if (file.exists()) {
            // A completed file under 1024 bytes is treated as broken: it is deleted and the
            // original URL is returned, so a 500-byte file yields str unchanged.
            if (file.length() < 1024) {
                file.delete();
                return str;
            }
        } else {
            ProxyStore downloadStore = cacheHolder.store;

            File cacheDir2 = downloadStore.cacheDir;
            downloadStore.nameProvider.getClass();
            File file2 = new File(cacheDir2, DeviceIdProvider.hashFileName(str) + ".download");
            // With no completed file, the proxy is used only once a partial .download file reaches
            // 1 MiB (1048576 bytes); 300 KB downloaded still returns the original URL.
            if (!file2.exists() || file2.length() < 1048576) {
                return str;
            }
        }
        ProxyStore checkStore = cacheHolder.store;
        File cacheDir3 = checkStore.cacheDir;
        checkStore.nameProvider.getClass();
        File file3 = new File(cacheDir3, DeviceIdProvider.hashFileName(str));
        // Reached with a completed file of at least 1024 bytes or a partial file of at least 1
        // MiB, and the completed file takes precedence.
        if (file3.exists()) {
            touchStore = cacheHolder.store;
            File cacheDir4 = touchStore.cacheDir;
            touchStore.nameProvider.getClass();
            File file4 = new File(cacheDir4, DeviceIdProvider.hashFileName(str));
            // hand the cached file to the store's executor
            ExecutorHolder executorHolder = touchStore.executorHolder;
            ((ExecutorService) executorHolder.executor).submit(new CacheWriteTask(executorHolder, file4));
            return Uri.fromFile(file4).toString();
        } else {
            String encodedUrl;
            try {
                encodedUrl = URLEncoder.encode(str, "utf-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("Error encoding url", e);
            }
            // Only the partial-download case gets here; URLEncoder also encodes slashes, so the
            // original URL becomes a single path segment on the loopback proxy.
            return "http://127.0.0.1:" + cacheHolder.port + "/" + encodedUrl;
        }
    }

    /** Adds the preload entry of a page's video as the page is bound; it starts unless the pager moves. */
    public final void addEntry(String url) {
        LinkedHashMap<String, PreloadEntry> map = (LinkedHashMap<String, PreloadEntry>) entries;
        // Null, empty and already-present URLs are ignored, so binding a page twice keeps its
        // first entry.
        if (url != null && !url.isEmpty() && !map.containsKey(url)) {
            PreloadEntry entry = new PreloadEntry(url);
            map.put(url, entry);
            if (enabled) {
                entry.resume((ExecutorService) value);
            }
        }
    }

    /** Drops the preload entry of a page that goes. */
    public final void removeEntry(String url) {
        // An unknown URL gives null and nothing is paused.
        PreloadEntry entry = ((LinkedHashMap<String, PreloadEntry>) entries).remove(url);
        if (entry != null) {
            entry.pause();
        }
    }

    /** Pauses the preload entries while a pager moves (in either direction). */
    public final void disableAll(boolean z) {
        int playerState = PlayerConstants.state;
        // Cleared before pausing, so entries added from now on stay idle until enableAll.
        this.enabled = false;
        for (Map.Entry<?, ?> entry : ((LinkedHashMap<?, ?>) this.entries).entrySet()) {
            ObjectUtil.check(entry.getValue());
            ((PreloadEntry) entry.getValue()).pause();
        }
    }

    /** Resumes the preload entries once the pager rests. */
    public final void enableAll(boolean z) {
        int playerState = PlayerConstants.state;
        // Every entry, including those added while disabled, is resumed on the shared executor.
        this.enabled = true;
        for (Map.Entry<?, ?> entry : ((LinkedHashMap<?, ?>) this.entries).entrySet()) {
            ObjectUtil.check(entry.getValue());
            ((PreloadEntry) entry.getValue()).resume((ExecutorService) value);
        }
    }
}
