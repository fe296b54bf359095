// Stub: replacement for the EasyHttp client (com.zhouyou.http), on OkHttp, Gson and RxJava 2.
package com.zhouyou.http.cache.model;

public enum CacheMode {
    NO_CACHE
}
