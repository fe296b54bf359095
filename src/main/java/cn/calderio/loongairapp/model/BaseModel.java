/*
 * Shared request code for the models. createBody wraps a method name and its parameter JSON in a
 * BasePostBody. Either execute method serializes that body with Gson and posts it to
 * webhandler.ashx as the single form parameter paras. One variant reports through a
 * SimpleCallBack, and the other returns an Observable of the unwrapped string.
 */
package cn.calderio.loongairapp.model;

import cn.calderio.loongairapp.bean.CustomApiResult;
import cn.calderio.loongairapp.bean.postbean.BasePostBody;

import com.google.gson.Gson;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.CallClazzProxy;
import com.zhouyou.http.callback.SimpleCallBack;

import io.reactivex.Observable;

public interface BaseModel {
    default void execute(String methodName, String paramJson, SimpleCallBack<String> back) {
        BasePostBody basePostBody = createBody(methodName, paramJson);
        Gson gson = new Gson();
        String postData = gson.toJson(basePostBody);
        // The empty braces create an anonymous subclass, so the generic arguments survive erasure
        // for the library to read when unwrapping the reply.
        EasyHttp.post("webhandler.ashx")
                .params("paras", postData)
                .headers("Content-Type", "application/json")
                .execute(new CallBackProxy<CustomApiResult<String>, String>(back) {
                });
    }

    default Observable<String> execute(String methodName, String paramJson) {
        BasePostBody basePostBody = createBody(methodName, paramJson);
        Gson gson = new Gson();
        String postData = gson.toJson(basePostBody);
        return EasyHttp.post("webhandler.ashx")
                .params("paras", postData)
                .headers("Content-Type", "application/json")
                .execute(new CallClazzProxy<CustomApiResult<String>, String>(String.class) {
                });
    }

    /**
     * Setting SessionId to an empty string rather than leaving it null keeps the key in the JSON,
     * since Gson skips null fields by default.
     */
    default BasePostBody createBody(String methodName, String paramJson) {
        BasePostBody basePostBody = new BasePostBody();
        basePostBody.setActionType(methodName);
        basePostBody.setMethodName(methodName);
        basePostBody.setAppID("ClientService");
        basePostBody.setArgs(paramJson);
        basePostBody.setParameters(paramJson);
        basePostBody.setSessionId("");
        return basePostBody;
    }
}
