/*
 * Result envelope returned to H5 and Weex pages: a success flag, a string code, a message and a
 * payload. Static factories build failures from numeric or string codes and successes with or
 * without data. The setters return this, so calls can be chained.
 */
package com.milavan.one.hybrid.common.base;

import com.alibaba.fastjson.JSONObject;

/**
 *
 *  Hybrid 基础返回消息格式
 */
public class HybridResponse<T>
{
    /**
     * 1001 to 1003 are set by BaseCNCHybridModule when delivery to Weex, delivery to H5 or H5
     * event handling throws.
     */
    public static final int CODE_H5_SEND_EXCEPTION = 1002;
    public static final int CODE_H5_HANDLE_EXCEPTION = 1003;
    public static final int CODE_PARAMS_ERROR = 1004;
    public static final int CODE_CONFIG_ERROR = 1005;
    public static final int CODE_NATIVE_ERROR = 1006;
    public static final int CODE_H5_ERROR = 1007;
    public static final int CODE_SQL_ERROR = 1008;
    public static final int CODE_DB_ERROR = 1009;
    public static final int CODE_WEEX_INVOKE_EXCEPTION = 1001;

    public static final String KEY_DATA = "data";

    /**
     * The fields are public, so fastjson serializes them when a response is sent to H5.
     */
    public boolean success;

    public String code;
    public String message;

    public T data;

    public HybridResponse(boolean success)
    {
        this.success = success;
    }

    public HybridResponse(boolean success, String code, String message)
    {
        this(success, code, message, null);
    }

    public HybridResponse(boolean success, String code, String message, T data)
    {
        this.success  = success;
        this.code     = code;
        this.message  = message;
        this.data     = data;
    }

    public HybridResponse<T> setSuccess(boolean success)
    {
        this.success = success;
        return this;
    }

    public HybridResponse<T> setCode(String code)
    {
        this.code    = code;
        return this;
    }

    public HybridResponse<T> setMessage(String message)
    {
        this.message = message;
        return this;
    }

    public HybridResponse<T> setData(T object)
    {
        this.data = object;
        return this;
    }

    @Override
    public String toString()
    {
        return "HybridResponse{" +
               "success=" + success +
               ", code='" + code + '\'' +
               ", message='" + message + '\'' +
               ", data=" + data +
               '}';
    }

    public static HybridResponse newFailResponse(int code, String msg)
    {
        // The int is stored as its decimal string, so 1004 becomes "1004".
        return newFailResponse((code + ""), msg);
    }

    public static HybridResponse newFailResponse(String code, String msg)
    {
        // Concatenating with an empty string turns a null code into the text "null".
        return new HybridResponse(false, (code + ""), msg);
    }

    public static HybridResponse newSuccessResponse(Object data)
    {
        // On success, code and message stay null.
        HybridResponse response = new HybridResponse(true);
        response.setData(data);
        return response;
    }

    public static HybridResponse newSuccessResponseWithKV(String key, Object data)
    {
        // The payload is wrapped in a one-entry object, so ("data", x) gives data {"data": x};
        // KEY_DATA names that usual key.
        HybridResponse response = new HybridResponse(true);
        JSONObject json = new JSONObject();
        json.put(key, data);
        response.setData(json);
        return response;
    }

    public static HybridResponse newSuccessResponse()
    {
        // A success with null data.
        return newSuccessResponse(null);
    }
}
