// Stub: replacement for the EasyHttp client (com.zhouyou.http), on OkHttp, Gson and RxJava 2.
package com.zhouyou.http;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cookie.CookieManger;
import com.zhouyou.http.request.DownloadRequest;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Global settings and the entry points for requests. */
public final class EasyHttp {
    /** Delivers results on the main thread, as callbacks arrive on Android. */
    public static final Scheduler MAIN_THREAD =
            Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

    private static EasyHttp sInstance;

    private String mBaseUrl = "";
    private CookieJar mCookieJar = CookieJar.NO_COOKIES;
    private String mLogTag;
    private OkHttpClient mClient;

    private EasyHttp() {
    }

    /** Nothing here keeps the application: no reply is cached and cookies stay in memory. */
    public static void init(Application app) {
    }

    public static synchronized EasyHttp getInstance() {
        if (sInstance == null) {
            sInstance = new EasyHttp();
        }
        return sInstance;
    }

    public EasyHttp setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
        return this;
    }

    /** NO_CACHE is the only mode: no reply is cached. */
    public EasyHttp setCacheMode(CacheMode cacheMode) {
        return this;
    }

    public synchronized EasyHttp setCookieStore(CookieManger cookieStore) {
        mCookieJar = cookieStore;
        mClient = null;
        return this;
    }

    /** Logs each request and reply under the tag while on. */
    public synchronized EasyHttp debug(String tag, boolean isPrintException) {
        mLogTag = isPrintException ? tag : null;
        mClient = null;
        return this;
    }

    public static PostRequest post(String url) {
        return new PostRequest(getInstance().mBaseUrl + url);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder().cookieJar(mCookieJar);
            String tag = mLogTag;
            if (tag != null) {
                builder.addInterceptor(chain -> {
                    Request request = chain.request();
                    Log.d(tag, "--> " + request.method() + " " + request.url());
                    Response response = chain.proceed(request);
                    Log.d(tag, "<-- " + response.code() + " " + request.url());
                    return response;
                });
            }
            mClient = builder.build();
        }
        return mClient;
    }
}
