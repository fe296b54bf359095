// Stub: replacement for the EasyHttp client (com.zhouyou.http), on OkHttp, Gson and RxJava 2.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

public abstract class CallBack<T> {
    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
