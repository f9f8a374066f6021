package com.weltatra.ztdh.app.base;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.PlatFormBack;
import com.library.net.bean.ProtocolBack;
import com.library.net.bean.SwitchConfig;
import com.library.net.bean.UserInfoBean;
import com.library.net.http.ApiFactory;
import com.library.net.http.ApiService;
import com.weltatra.ztdh.app.R;

import app.adapter.DispatchConsumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The app's hub, reached through {@link AppHolder#instance}: the server API, and what the server
 * said about the user and the app (user info, feature switches, platform info, articles), kept
 * between screens.
 * <p>
 * The fetch methods take an {@link ApiCallback} (may be null) and a refresh flag. Without refresh,
 * a value already held is handed to the callback at once (fresh = false) and no request is made;
 * otherwise the server is asked and its answer is kept and handed on (fresh = true). They return
 * the value held when called, which is null before the first answer.
 */
public class AppGlobals {

    public static final Logger logger = LoggerFactory.getLogger(AppGlobals.class);

    /** Default SharedPreferences key of the server address; the string resource base_url else. */
    public static final String KEY_BASE_URL = "base_url";

    /** Index in {@link #typeList} of the short-drama type, whose categories loadTypes hands on. */
    public static final int SHORT_DRAMA_TYPE = 0;

    public final Context appContext;

    public String baseUrl;

    /** Service of {@link #getApi()}. BaseActivity clears the services on each start. */
    public ApiService apiService;

    /** Service the hub's own fetches use. */
    public ApiService cachedService;

    /** Service with a caller's timeout, made by BaseActivity.getApiService(long). */
    public ApiService timeoutApiService;

    public UserInfoBean userInfo;

    public SwitchConfig switchConfig;

    /** Platform info: the share link (which carries the user's invitation) and customer service. */
    public PlatFormBack userAssets;

    /** Last welfare answer shown by the exit dialog (the user's watch-time tasks). */
    public BaseResponse userTasks;

    /** Content types, as the last type request returned them. */
    public List typeList;

    private final HashMap<String, ProtocolBack> articles = new HashMap<>();

    private ApiFactory apiFactory;

    public AppGlobals(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * The factory for the current server address. A changed address (see {@link #KEY_BASE_URL})
     * gives a new factory and drops the services made for the old one.
     */
    public ApiFactory getApiFactory() {
        String url = PreferenceManager.getDefaultSharedPreferences(appContext).getString(KEY_BASE_URL, null);
        if (TextUtils.isEmpty(url)) {
            url = appContext.getString(R.string.base_url);
        }
        if (apiFactory == null || !url.equals(baseUrl)) {
            baseUrl = url;
            apiFactory = new ApiFactory(appContext, url);
            apiService = null;
            cachedService = null;
            timeoutApiService = null;
        }
        return apiFactory;
    }

    public ApiService getApi() {
        ApiFactory factory = getApiFactory();
        if (apiService == null) {
            apiService = factory.getApiService();
        }
        return apiService;
    }

    private ApiService service() {
        ApiFactory factory = getApiFactory();
        if (cachedService == null) {
            cachedService = factory.getApiService();
        }
        return cachedService;
    }

    /**
     * The signed-in user (a visitor is a user of type 0).
     */
    public UserInfoBean getUserInfo(ApiCallback callback, boolean refresh) {
        UserInfoBean held = userInfo;
        if (held != null && !refresh) {
            answer(callback, held);
            return held;
        }
        request(service().getUserInfo(), callback, data -> userInfo = (UserInfoBean) data);
        return held;
    }

    public SwitchConfig getSwitchConfig(ApiCallback callback, boolean refresh) {
        SwitchConfig held = switchConfig;
        if (held != null && !refresh) {
            answer(callback, held);
            return held;
        }
        request(service().getSwitchConfig(), callback, data -> switchConfig = (SwitchConfig) data);
        return held;
    }

    public PlatFormBack getPlatform(ApiCallback callback, boolean refresh) {
        PlatFormBack held = userAssets;
        if (held != null && !refresh) {
            answer(callback, held);
            return held;
        }
        request(service().getPlatform(), callback, data -> userAssets = (PlatFormBack) data);
        return held;
    }

    /**
     * The text (agreement, rules, notice ...) the server's config keeps under key, as HTML.
     */
    public ProtocolBack fetchByKey(String key, ApiCallback callback, boolean refresh) {
        String name = key == null ? "" : key;
        ProtocolBack held = articles.get(name);
        if (held != null && !refresh) {
            answer(callback, held);
            return held;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("key", name);
        request(service().getConfigValue(map), callback, data -> {
            ProtocolBack text = new ProtocolBack();
            text.content = (String) data;
            articles.put(name, text);
            return text;
        });
        return held;
    }

    /**
     * Asks for the content types again; the categories of the short-drama type, led by a selected
     * "all" entry, go to the callback (see DispatchConsumer kind 3).
     */
    public void loadTypes(ApiCallback callback) {
        service().checkTypeList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchConsumer(this, SHORT_DRAMA_TYPE, callback, 3), throwable -> {
                    if (callback != null) {
                        callback.onError(new Exception(throwable));
                    }
                }).isDisposed();
    }

    /**
     * Fetches the ad settings again (task config, picture ads, ad code ids) and keeps them in the
     * preferences, as the splash screen does.
     */
    public void refreshAd(ApiCallback callback, boolean refresh) {
        service().getTaskBaseConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer(this, callback, 2), new FailureConsumer(callback, 3)).isDisposed();
        service().getPhotoAds().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer(this, callback, 0), new FailureConsumer(callback, 0)).isDisposed();
        service().getTaskId().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer(this, callback, 1), new FailureConsumer(callback, 2)).isDisposed();
    }

    /**
     * Tells the server a picture ad was shown (type 0) or clicked (type 1).
     */
    public void reportAd(int type, int adId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("adId", adId);
        service().recordAd(map).subscribeOn(Schedulers.io())
                .subscribe(response -> {
                }, throwable -> logger.warn("ad record failed", throwable)).isDisposed();
    }

    /**
     * Asks the server for the latest version; a newer one offers the update popup on context, and
     * with showWhenLatest the "already latest" popup is shown otherwise.
     */
    public void refreshConfig(Context context, boolean showWhenLatest) {
        service().checkVersion().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VersionCheckConsumer(this, context, showWhenLatest),
                        throwable -> apm.util.LoadingDialog.dismiss()).isDisposed();
    }

    /**
     * Whether the welfare (coin task) centre is switched on.
     */
    public boolean isWelfareOpen() {
        return switchConfig != null && switchConfig.welfareEnabled;
    }

    private static void answer(ApiCallback callback, Object held) {
        if (callback != null) {
            callback.onSuccess(held, false);
        }
    }

    private interface Keeper {
        /**
         * Keeps what the server sent and returns what the callback gets.
         */
        Object keep(Object data);
    }

    /**
     * Runs the request on io and answers on the main thread: code 200 keeps the data and hands it
     * on; another code, or a failure, goes to onError.
     */
    private static <T> void request(Observable<BaseResponse<T>> call, ApiCallback callback, Keeper keeper) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 200) {
                        Object kept = keeper.keep(response.getData());
                        if (callback != null) {
                            callback.onSuccess(kept, true);
                        }
                    } else if (callback != null) {
                        callback.onError(new Exception(response.getMsg()));
                    }
                }, throwable -> {
                    logger.warn("request failed", throwable);
                    if (callback != null) {
                        callback.onError(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
                    }
                }).isDisposed();
    }
}
