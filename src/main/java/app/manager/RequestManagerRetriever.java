/*
 * Hands out p_2 request managers for a Context: one shared instance bound to the application
 * context, or one per FragmentActivity Lifecycle. getRequestManager sends main-thread,
 * non-Application contexts to getFragmentRequestManager or unwraps ContextWrapper chains. Every
 * other call lazily builds the shared instance under double-checked locking. Per-activity
 * instances live in the map held by lifecycleCache, keyed by Lifecycle, and are created only on
 * the main thread. Any other thread falls back to the shared instance.
 */
package app.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.load.resource.bitmap.x_2;

import java.util.Map;

public final class RequestManagerRetriever implements Handler.Callback {
    public static final com.weltatra.ztdh.app.read.page.provider.DeviceIdProvider DEFAULT_FACTORY = new com.weltatra.ztdh.app.read.page.provider.DeviceIdProvider(1);
    public final AdListenerImpl connectivityMonitorFactory;

    public final com.weltatra.ztdh.app.read.page.provider.DeviceIdProvider factory;
    public final RxConsumer lifecycleCache;
    public volatile com.bumptech.glide.p_2 requestManager;

    public RequestManagerRetriever(com.weltatra.ztdh.app.read.page.provider.DeviceIdProvider deviceIdProvider) {
        new ArrayMap<>();
        // A null argument falls back to DEFAULT_FACTORY, so factory is never null and
        // lifecycleCache is built from the same provider.
        deviceIdProvider = deviceIdProvider == null ? DEFAULT_FACTORY : deviceIdProvider;
        this.factory = deviceIdProvider;
        this.lifecycleCache = new RxConsumer(deviceIdProvider);
        // The implementation is chosen once, from the two static flags on x_2; ErrorConsumer is
        // used only when both are true.
        this.connectivityMonitorFactory = (x_2.f && x_2.e) ? new ErrorConsumer() : new sorting.RetryConfig(29);
    }

    /**
     * Follows getBaseContext through ContextWrapper layers until an Activity appears; a chain that
     * ends in any non-wrapper context yields null.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * A null context throws IllegalArgumentException; an Application context, or a call off the
     * main thread, goes straight to the shared instance below.
     */
    public final com.bumptech.glide.p_2 getRequestManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        char[] chars = threads.MainThreadCheck.chars;
        if (Looper.myLooper() == Looper.getMainLooper() && !(context instanceof Application)) {
            if (context instanceof FragmentActivity) {
                return getFragmentRequestManager((FragmentActivity) context);
            }
            // A ContextWrapper that is not a FragmentActivity is peeled one level and retried, so
            // the recursion ends at a FragmentActivity or falls through to the shared instance.
            if ((context instanceof ContextWrapper) && ((ContextWrapper) context).getBaseContext().getApplicationContext() != null) {
                return getRequestManager(((ContextWrapper) context).getBaseContext());
            }
        }
        // Double-checked locking: the volatile field lets the unlocked first read see a fully
        // built instance, and the second check inside the lock stops two threads from both
        // building one.
        if (this.requestManager == null) {
            synchronized (this) {
                if (this.requestManager == null) {
                    com.bumptech.glide.b glide = com.bumptech.glide.b.a(context.getApplicationContext());
                    com.weltatra.ztdh.app.read.page.provider.DeviceIdProvider deviceIdProvider = this.factory;
                    sorting.RetryConfig appLifecycle = new sorting.RetryConfig(27);
                    com.weltatra.ztdh.app.read.page.provider.DeviceIdProvider node = new com.weltatra.ztdh.app.read.page.provider.DeviceIdProvider(0);
                    deviceIdProvider.getClass();
                    this.requestManager = new com.bumptech.glide.p_2(glide, appLifecycle, node, context.getApplicationContext());
                }
            }
        }
        return this.requestManager;
    }

    public final com.bumptech.glide.p_2 getFragmentRequestManager(FragmentActivity fragmentActivity) {
        char[] chars = threads.MainThreadCheck.chars;
        // Off the main thread the per-activity cache is never touched; the caller gets the shared
        // application-level instance instead.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return getRequestManager(fragmentActivity.getApplicationContext());
        }
        if (fragmentActivity.isDestroyed()) {
            throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
        }
        this.connectivityMonitorFactory.attach(fragmentActivity);
        Activity activity = findActivity(fragmentActivity);
        // For a FragmentActivity, findActivity returns the activity itself, so this is true unless
        // it is finishing; only then is a new manager started at once.
        boolean isVisible = activity == null || !activity.isFinishing();
        com.bumptech.glide.b glide = com.bumptech.glide.b.a(fragmentActivity.getApplicationContext());
        Lifecycle lifecycle = fragmentActivity.getLifecycle();
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        RxConsumer rxConsumer = this.lifecycleCache;
        rxConsumer.getClass();
        threads.MainThreadCheck.assertMainThread();
        threads.MainThreadCheck.assertMainThread();
        Map map = (Map) rxConsumer.map;
        // Managers are cached per Lifecycle, so repeated calls for one activity return the same
        // instance; the early return above keeps map access on the main thread.
        com.bumptech.glide.p_2 manager = (com.bumptech.glide.p_2) map.get(lifecycle);
        if (manager == null) {
            LifecycleListener lifecycleListener = new LifecycleListener(lifecycle);
            com.weltatra.ztdh.app.read.page.provider.DeviceIdProvider deviceIdProvider = (com.weltatra.ztdh.app.read.page.provider.DeviceIdProvider) rxConsumer.provider;
            RxConsumer treeNode = new RxConsumer(rxConsumer, supportFragmentManager);
            deviceIdProvider.getClass();
            manager = new com.bumptech.glide.p_2(glide, lifecycleListener, treeNode, fragmentActivity);
            map.put(lifecycle, manager);
            lifecycleListener.register(new CoinRewardRunnable(rxConsumer, lifecycle));
            if (isVisible) {
                manager.onStart();
            }
        }
        return manager;
    }

    /**
     * Returns false so nothing is consumed here, and Handler passes each message on to its own
     * handleMessage.
     */
    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        return false;
    }
}
