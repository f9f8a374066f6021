package app.cache.proxy;

import android.content.Context;
import android.net.Uri;

import action.PraiseActionHandler;

import com.weltatra.ztdh.app.read.page.provider.DeviceIdProvider;

import disk.CacheEntry;
import disk.DiskCache;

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

import load.LoadService;

import apm.util.LoadingDialog;

import player.PlayerConstants;

import app.callback.ObjectUtil;

import executor.ExecutorHolder;

import storage.CacheStorage;

/**
 * The state field picks the role: 0 is the shared proxy, 1 is an editor on one DiskCache entry,
 * and 2 builds a "name{key=value, ...}" string.
 */
public final class CacheProxy {
    public static CacheProxy instance;
    public int state;
    public final Object value;
    public final Object entries;
    public boolean enabled;
    public Object owner;

    public CacheProxy(Context context) {
        this.state = 0;
        value = Executors.newSingleThreadExecutor();
        entries = new LinkedHashMap();
        this.enabled = true;
        CacheHolder cacheHolder = LoadingDialog.cacheHolder;
        // All instances share one process-wide CacheHolder, built only the first time.
        if (cacheHolder == null) {
            CacheBuilder cacheBuilder = new CacheBuilder(context, 3);
            CacheWriteListener cacheWriteListener = new CacheWriteListener();
            cacheBuilder.writeListener = cacheWriteListener;
            ProxyStore proxyStore = new ProxyStore((File) cacheBuilder.cacheDir, (DeviceIdProvider) cacheBuilder.nameProvider, cacheWriteListener, (CacheStorage) cacheBuilder.storage, (PraiseActionHandler) cacheBuilder.actionHandler);
            cacheHolder = new CacheHolder(proxyStore);
            LoadingDialog.cacheHolder = cacheHolder;
        }
        this.owner = cacheHolder;
    }

    public CacheProxy(DiskCache diskCache, CacheEntry cacheEntry) {
        this.state = 1;
        this.owner = diskCache;
        this.value = cacheEntry;
        // A readable entry needs no written flags; otherwise there is one flag per value slot.
        this.entries = cacheEntry.readable ? null : new boolean[diskCache.valueCount];
    }

    public CacheProxy(DiskCache diskCache, CacheEntry cacheEntry, int i) {
        this(diskCache, cacheEntry);
        this.state = 1;
    }

    public CacheProxy(String str) {
        this.state = 2;
        this.entries = new LoadService();
        // The owner field starts at the head node and then always points at the tail, so
        // appendEntry links new nodes in call order.
        this.owner = entries;
        this.enabled = false;
        // Fails here on a null name, before any field is stored.
        str.getClass();
        this.value = str;
    }

    public CacheProxy(String str, int i) {
        this(str);
        this.state = 2;
    }

    public static CacheProxy getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheProxy.class) {
                if (instance == null) {
                    instance = new CacheProxy(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final void releaseEditor() {
        DiskCache.completeEdit((DiskCache) owner, this, false);
    }

    public final void putBoolean(String string, boolean b) {
        appendEntry(String.valueOf(b), string);
    }

    public final void appendEntry(Object obj, String str) {
        LoadService entry = new LoadService();
        ((LoadService) owner).next = entry;
        owner = entry;
        entry.value = obj;
        entry.name = str;
    }

    public final File getCacheFile() {
        synchronized ((DiskCache) owner) {
            CacheProxy currentEditor = ((CacheEntry) this.value).currentEditor;
            // Only the entry's current editor may get the file; any other caller fails.
            if (currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!((CacheEntry) this.value).readable) {
                ((boolean[]) entries)[0] = true;
            }
            File file = ((CacheEntry) this.value).dirtyFiles[0];
            ((DiskCache) owner).directory.mkdirs();
            return file;
        }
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
            // A complete file under 1024 bytes is deleted and the original URL is returned, so it
            // is fetched again rather than played from that file.
            if (file.length() < 1024) {
                file.delete();
                return str;
            }
        } else {
            ProxyStore downloadStore = cacheHolder.store;

            File cacheDir2 = downloadStore.cacheDir;
            downloadStore.nameProvider.getClass();
            File file2 = new File(cacheDir2, DeviceIdProvider.hashFileName(str) + ".download");
            // With no complete file, only a partial ".download" file of at least 1048576 bytes
            // lets the URL be served from cache; anything smaller returns the original URL.
            if (!file2.exists() || file2.length() < 1048576) {
                return str;
            }
        }
        ProxyStore checkStore = cacheHolder.store;
        File cacheDir3 = checkStore.cacheDir;
        checkStore.nameProvider.getClass();
        File file3 = new File(cacheDir3, DeviceIdProvider.hashFileName(str));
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
                // UTF-8 is always supported by the Java platform, so this branch does not run in
                // practice.
                throw new RuntimeException("Error encoding url", e);
            }
            return "http://127.0.0.1:" + cacheHolder.port + "/" + encodedUrl;
        }
    }

    public final void disableAll(boolean z) {
        int playerState = PlayerConstants.state;
        this.enabled = false;
        for (Map.Entry<?, ?> entry : ((LinkedHashMap<?, ?>) this.entries).entrySet()) {
            ObjectUtil.check(entry.getValue());
            if (z) {
                throw null;
            }
            throw null;
        }
    }

    public final void enableAll(boolean z) {
        int playerState = PlayerConstants.state;
        this.enabled = true;
        for (Map.Entry<?, ?> entry : ((LinkedHashMap<?, ?>) this.entries).entrySet()) {
            ObjectUtil.check(entry.getValue());
            if (z) {
                throw null;
            }
            throw null;
        }
    }

    @Override
    public final String toString() {
        switch (this.state) {
            case 2:
                boolean z = this.enabled;
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.value);
                sb.append('{');
                LoadService loadService = (LoadService) ((LoadService) this.entries).next;
                String str = "";
                while (loadService != null) {
                    // Since the constructor sets enabled to false, null values print; when it is
                    // true they are skipped, and the separator goes in only after the first
                    // printed entry.
                    if (!z || loadService.value != null) {
                        sb.append(str);
                        str = ", ";
                        // An entry with a null name prints only its value.
                        String str2 = (String) loadService.name;
                        if (str2 != null) {
                            sb.append(str2);
                            sb.append('=');
                        }
                        sb.append(loadService.value);
                    }
                    loadService = (LoadService) loadService.next;
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
