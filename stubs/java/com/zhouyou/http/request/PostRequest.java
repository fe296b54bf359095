// Stub: replacement for the EasyHttp client (com.zhouyou.http), on OkHttp, Gson and RxJava 2.
package com.zhouyou.http.request;

import com.google.gson.Gson;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.CallClazzProxy;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/** A form POST whose reply is parsed into an ApiResult and unwrapped to its data. */
public class PostRequest {
    private final String mUrl;
    private final FormBody.Builder mParams = new FormBody.Builder();
    private final Headers.Builder mHeaders = new Headers.Builder();

    public PostRequest(String url) {
        mUrl = url;
    }

    public PostRequest params(String key, String value) {
        mParams.add(key, value);
        return this;
    }

    public PostRequest headers(String key, String value) {
        mHeaders.set(key, value);
        return this;
    }

    /** Calls onSuccess with the data of an ok reply, else onError, on the main thread. */
    public <T extends ApiResult<R>, R> Disposable execute(CallBackProxy<T, R> proxy) {
        CallBack<R> callBack = proxy.getCallBack();
        return this.<R>request(proxy.getType())
                .subscribe(callBack::onSuccess, e -> callBack.onError((ApiException) e));
    }

    /** Emits the data of an ok reply, else fails with an ApiException, on the main thread. */
    public <T extends ApiResult<R>, R> Observable<R> execute(CallClazzProxy<T, R> proxy) {
        return request(proxy.getType());
    }

    private <R> Observable<R> request(Type resultType) {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(mUrl).headers(mHeaders.build())
                    .post(mParams.build()).build();
            try (Response response = EasyHttp.getInstance().getOkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new ApiException(response.message(), response.code());
                }
                ApiResult<R> result = new Gson().fromJson(response.body().string(), resultType);
                if (result == null) {
                    throw new ApiException("empty reply", -1);
                }
                if (!result.isOk()) {
                    throw new ApiException(result.getMsg(), result.getCode());
                }
                return result.getData();
            }
        }).onErrorResumeNext((Throwable e) -> Observable.error(ApiException.handleException(e)))
                .subscribeOn(Schedulers.io())
                .observeOn(EasyHttp.MAIN_THREAD);
    }
}
