// Stand-in for the Umeng push SDK's PushAgent. It talks to no push server: switching push on or off
// answers the app's callback with success on the main thread.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushSettingCallback;

public class PushAgent {
    private static PushAgent instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void enable(UPushSettingCallback callback) {
        main.post(callback::onSuccess);
    }

    public void disable(UPushSettingCallback callback) {
        main.post(callback::onSuccess);
    }
}
