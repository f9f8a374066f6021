package com.library.net.http;

import android.app.Service;
import android.content.Context;

/**
 * Base of the app's services; {@link #mContext} is the service itself once created.
 */
public abstract class BaseService extends Service {

    public Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }
}
