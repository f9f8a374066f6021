package app.util2;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Reads the Google advertising id through Google Play services, found by reflection; null where
 * the device has none.
 */
public final class GaidCallable implements Callable<String> {
    public final Context context;
    public final StorageConfig storageConfig;

    public GaidCallable(Context context, StorageConfig storageConfig) {
        this.context = context;
        this.storageConfig = storageConfig;
    }

    @Override
    public String call() {
        try {
            Object info = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient")
                    .getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
            return (String) info.getClass().getMethod("getId").invoke(info);
        } catch (Throwable e) {
            return null;
        }
    }
}
