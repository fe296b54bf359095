/*
 * Maps a server reply carrying message, ErrorCode and Result onto EasyHttp's ApiResult. getCode,
 * getData, setData, getMsg and isOk read and write these fields instead of the base ones. As a
 * result, a reply counts as successful only when ErrorCode is 0, for example 0 gives true and 3
 * gives false.
 */
package cn.calderio.loongairapp.bean;

import com.zhouyou.http.model.ApiResult;

public class CustomApiResult<T> extends ApiResult<T>{

    private String message;
    private int  ErrorCode;
    private T Result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public T getResult() {
        return Result;
    }

    public void setResult(T result) {
        Result = result;
    }

    @Override
    public int getCode() {
        return this.ErrorCode;
    }
    @Override
    public T getData() {
        return this.Result;
    }

    @Override
    public void setData(T t) {
        this.Result=t;
    }

    @Override
    public void setCode(int code) {
        super.setCode(this.ErrorCode);
    }

    @Override
    public String getMsg() {
        return this.message;
    }

    @Override
    public boolean isOk() {
        return this.ErrorCode==0;
    }
}
