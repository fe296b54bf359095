// Stub: replacement for the EasyHttp client (com.zhouyou.http), on OkHttp, Gson and RxJava 2.
package com.zhouyou.http.callback;

import com.zhouyou.http.model.ApiResult;

/** Names the reply type T, as CallClazzProxy does, and the callback that gets its data R. */
public abstract class CallBackProxy<T extends ApiResult<R>, R> extends CallClazzProxy<T, R> {
    private final CallBack<R> mCallBack;

    public CallBackProxy(CallBack<R> callBack) {
        super(null);
        mCallBack = callBack;
    }

    public CallBack<R> getCallBack() {
        return mCallBack;
    }
}
