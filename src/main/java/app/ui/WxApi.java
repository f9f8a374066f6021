package app.ui;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's WeChat API, registered under the app's WeChat app id; login and pay send their
 * requests through api.
 */
public final class WxApi {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public final IWXAPI api;

    public WxApi(Context context) {
        this.api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        this.api.registerApp(APP_ID);
    }
}
