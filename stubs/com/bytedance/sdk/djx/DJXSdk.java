// Stand-in for the DJX short-drama SDK's entry point DJXSdk. init(Context) gives it the application
// (for the backend's base URL), start(listener) starts it; then it builds the drama widgets and
// answers drama requests from the app's backend (see DJXCatalog).
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.List;

public final class DJXSdk {
    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }

    private static Context appContext;
    private static boolean started;

    private static final IDJXWidgetFactory FACTORY = new IDJXWidgetFactory() {
        @Override
        public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
            return new DJXWidgetFragment(params, null);
        }

        @Override
        public IDJXWidget createDraw(DJXWidgetDrawParams params) {
            return new DJXWidgetFragment(null, params);
        }
    };

    private static final IDJXService SERVICE = new IDJXService() {
        @Override
        public void requestDrama(List<Long> ids, IDJXCallback<List<DJXDrama>> callback) {
            DJXCatalog.fetch(appContext, ids, callback);
        }
    };

    private DJXSdk() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Succeeds once init has given the SDK a context; answers on the main thread. */
    public static void start(StartListener listener) {
        started = appContext != null;
        new Handler(Looper.getMainLooper()).post(() -> listener.onStartComplete(started, started ? "" : "DJXSdk.init was not called"));
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXWidgetFactory factory() {
        return FACTORY;
    }

    public static IDJXService service() {
        return SERVICE;
    }
}
