/*
 * Shares one lazily created ProxySession among concurrent socket requests for a single url. It
 * counts active users and closes the session when the count drops to zero. handleSocket creates
 * the session if needed and takes a reference under the object lock, processes the request outside
 * the lock, and calls release in a finally block. The next request after a close builds a new
 * session.
 */
package proxy;

import com.weltatra.ztdh.app.read.page.provider.DeviceIdProvider;

import java.io.File;
import java.net.Socket;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ProxyHolder {
    public volatile ProxySession session;
    public final ProxyStore config;
    public final String url;
    public final ProxyCallbacks proxyCallbacks;

    public ProxyHolder(String url, ProxyStore config){
        this.url = Objects.requireNonNull(url);
        this.config = Objects.requireNonNull(config);
        CopyOnWriteArrayList<DownloadCallback> callbackCollection = new CopyOnWriteArrayList<>();
        this.proxyCallbacks = new ProxyCallbacks(url, callbackCollection);
    }

    /**
     * Counts requests currently inside handleSocket. Both handleSocket and release change it only
     * while holding this object's lock.
     */
    public final AtomicInteger refCount = new AtomicInteger(0);


    public final synchronized void release(){
        int count = refCount.decrementAndGet();
        if (count > 0) return;

        session.close();

        session = null;
    }

    public final ProxySession createSession(){
        // The cache file sits in config.cacheDir and is named by DeviceIdProvider.hashKithKey of
        // the url.
        ProxySession session = new ProxySession(new ProxySource(url, config.rules, config.proxyConfig), new FileCache(config.cacheFactory, new File(config.cacheDir, DeviceIdProvider.hashKithKey(url))));
        session.callbacks = proxyCallbacks;
        return session;
    }


    public final void handleSocket(ProxyRequest request, Socket socket){
        // Session creation and taking a reference are guarded, so a release can't close the
        // session in between; requests are processed concurrently.
        synchronized (this) {
            if (session==null)
                session = createSession();
            refCount.incrementAndGet();
        }
        try{
            // While this call holds its reference, the count stays above zero, so another thread's
            // release cannot close or clear the session here.
            session.process(request, socket);
        }finally {
            release();
        }
    }

}
