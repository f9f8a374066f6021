/*
 * Builds Retrofit clients for one base host and runs RxJava observables with their work on the IO
 * scheduler and their callbacks on the Android main thread. A caller constructs it with a context
 * and host, gets a Retrofit or service from it, then passes that service's observables to a
 * toSubscribe overload. Each getRetrofitInstance call chains logging and token interceptors onto a
 * new OkHttp client and registers a Gson converter and a call adapter factory. The public static
 * fields hold request metadata and settings that any caller can change, and they are shared by
 * every instance.
 */
package com.library.net.http;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import j8.HeadBackListener;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import u3.GridScrollListener;

public class ApiFactory {
    private final String TAG;
    /**
     * Base URL for every Retrofit built here; Retrofit throws IllegalArgumentException if it has a
     * path that does not end in "/".
     */
    private String HttpHost;
    public Context mContext;
    /**
     * 设备ID或者MAC
     */
    public static String deviceIdOrMac = "";
    /**
     * 只用设备号
     */
    public static String onlyDeviceId = "";
    /**
     * 设备信息
     */
    public static String deviceInfo = "";

    public static String apiSignKey = "";
    public static String apiHeaderToken = "";


    /**
     * In seconds, used for both read and connect timeouts by the one-argument getRetrofitInstance;
     * a change affects only clients built afterwards.
     */
    public static int HTTP_CONNECT_TIMEOUT = 10;

    public static String versionCode = "";
    public static String versionName = "";
    public static String packageName = "";
    public static String readSd = "1";

    public ApiFactory(Context context, String host) {
        TAG = ApiFactory.class.getSimpleName();
        mContext = context;
        HttpHost = host;

    }

    /**
     * 获取通用的Http请求参数
     */
    public static Map<String, String> getHttpParamMap() {
        // Returns a new, empty, mutable map on each call, so one caller's entries never reach
        // another caller.
        final Map<String, String> httpParamMap = new HashMap<>();

        return httpParamMap;
    }

    /**
     * Builds a new OkHttp client, with its own connection pool, and a new Retrofit on every call,
     * with no token-expiry listener.
     */
    public ApiService getApiService() {
        return getRetrofitInstance(null).create(ApiService.class);
    }

    /**
     * Returns a new Retrofit on each call, using HTTP_CONNECT_TIMEOUT as read and connect timeout;
     * the listener may be null, as getApiService passes.
     */
    public Retrofit getRetrofitInstance(final TokenInterceptor.OnTokenExpiredListener onTokenExpiredListener) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder();
        httpClientBuilder
                .readTimeout(HTTP_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(HTTP_CONNECT_TIMEOUT, TimeUnit.SECONDS);
        // Added before the token interceptor, so it sees each request before TokenInterceptor does
        // and sees each response after it.
        httpClientBuilder.addInterceptor(new LoggingInterceptor(mContext));

        TokenInterceptor tokenInterceptor = new TokenInterceptor();
        tokenInterceptor.setOnTokenExpiredListener(onTokenExpiredListener);
        httpClientBuilder.addInterceptor(tokenInterceptor);

        //支持Https Start
        httpClientBuilder.sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain,
                                           String authType) throws CertificateException {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[]{};
            }
        });
        httpClientBuilder.hostnameVerifier(SSLSocketClient.getHostnameVerifier());
        //支持Https End
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(HttpHost);
        OkHttpClient client = httpClientBuilder.build();
        Objects.requireNonNull(client, "client == null");
        builder.client(client);
        // A new Gson per call, passed only to this Retrofit's converter factory.
        Gson gson = new Gson();
        // 注册转换器
        builder.addConverterFactory(new HeadBackListener(gson));
// Rx扩展:抽象调用适配器
        builder.addCallAdapterFactory(new GridScrollListener(null, 0));
        return builder.build();
    }

    /**
     * Subscribing and disposal run on the IO scheduler, while the observer's callbacks run on the
     * main thread.
     */
    public <T> void toSubscribe(Observable<T> ob, Observer<T> d) {
        ob.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(d);
    }

    /**
     * Applies no schedulers, so the callbacks run on whatever thread emits; the returned object is
     * the original source, and subscribing to it again starts a second, independent run of a cold
     * source, such as a second HTTP call.
     */
    public <T> Observable<T> toSubscribeChain(Observable<T> ob, Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete, Consumer<? super Disposable> onSubscribe) {
        ob.subscribe(onNext, onError, onComplete, onSubscribe);
        return ob;
    }

    /**
     * Returns the original source, not the scheduled chain, so a later subscriber to the result
     * gets neither the IO nor the main-thread scheduling.
     */
    public <T> Observable<T> toSubscribe(Observable<T> ob, Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete, Consumer<? super Disposable> onSubscribe) {
        ob.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError, onComplete, onSubscribe);
        return ob;
    }

    /**
     * rxConfig must not be null, and RxJava's subscribe throws NullPointerException if its
     * onError, onComplete or onSubscribe is null.
     */
    public <T> Observable<T> toSubscribe(Observable<T> ob, Consumer<? super T> onNext, RxConfig rxConfig) {
        ob.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, rxConfig.onError, rxConfig.onComplete, rxConfig.onSubscribe);
        return ob;
    }

    /**
     * Like the one-argument overload but with a given timeout in seconds, e.g. 30 gives 30 s read
     * and connect; 0 means no timeout and a negative value makes OkHttp throw. It sets no SSL
     * socket factory or hostname verifier, so TLS uses OkHttp's defaults.
     */
    public Retrofit getRetrofitInstance(TokenInterceptor.OnTokenExpiredListener onTokenExpiredListener, long httpConnectTimeout) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder();
        httpClientBuilder
                .readTimeout(httpConnectTimeout, TimeUnit.SECONDS)
                .connectTimeout(httpConnectTimeout, TimeUnit.SECONDS);
        httpClientBuilder.addInterceptor(new LoggingInterceptor(mContext));

        TokenInterceptor tokenInterceptor = new TokenInterceptor();
        tokenInterceptor.setOnTokenExpiredListener(onTokenExpiredListener);
        httpClientBuilder.addInterceptor(tokenInterceptor);

        Retrofit.Builder builder = new Retrofit.Builder();
        // A null host makes Retrofit's baseUrl throw NullPointerException.
        builder.baseUrl(HttpHost);

        OkHttpClient client = httpClientBuilder.build();
        Objects.requireNonNull(client, "client == null");
        builder.client(client);
        Gson gson = new Gson();
        // 注册转换器
        builder.addConverterFactory(new HeadBackListener(gson));
// Rx扩展:抽象调用适配器
        builder.addCallAdapterFactory(new GridScrollListener(null, 0));

        return builder.build();
    }
}
