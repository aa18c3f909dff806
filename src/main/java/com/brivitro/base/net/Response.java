package com.brivitro.base.net;

/**
 * 网关接口的返回信封：status（业务是否成功）、statusCode、message、result（数据）。
 * data/datas、code、msg 是旧调用方用的同义名：data 与 datas 即 result，code 即 statusCode，msg 即 message。
 */
public class Response<T> extends com.brivitro.network.entity.Response<T> {

    /**
     * 数据，即 result
     */
    public T getData() {
        return getResult();
    }

    public void setData(T data) {
        setResult(data);
    }

    public T getDatas() {
        return getResult();
    }

    public String getCode() {
        return getStatusCode();
    }

    public void setCode(String code) {
        setStatusCode(code);
    }

    public String getMsg() {
        return getMessage();
    }

    public void setMsg(String msg) {
        setMessage(msg);
    }
}
