// Stub: replacement for the EasyHttp client (com.zhouyou.http), on OkHttp, Gson and RxJava 2.
package com.zhouyou.http.callback;

import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Names, by its type arguments, the reply type T whose data R a request hands on. */
public abstract class CallClazzProxy<T extends ApiResult<R>, R> {
    /** dataType is R; the reply type is read from the subclass. */
    public CallClazzProxy(Type dataType) {
    }

    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
