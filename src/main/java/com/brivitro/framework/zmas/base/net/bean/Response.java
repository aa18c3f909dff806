/*
 * Generic wrapper for a network reply, carrying success flags, a failure message, a status code
 * and a payload of type T. Every field has only a getter, so values come from whatever creates or
 * fills the object, not from this class.
 */
package com.brivitro.framework.zmas.base.net.bean;

import androidx.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Monitor;

/**
 * 通用网络请求相应
 *
 * @param <T> 承载的内容
 */
@Keep
public class Response<T> {

    /**
     * One of two success flags; isSuccess treats the two as alternatives.
     */
    private boolean status;

    /**
     * 失败原因
     */
    private String message;
    /**
     * 错误码
     */
    private String statusCode;
    /**
     * 返回类型示例
     */
    private T result;

    /**
     * The second success flag, read only through isSuccess.
     */
    private boolean success;

    public Response() {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
    }

    /**
     * 任一成功标志为 true 即视为成功
     */
    public boolean isSuccess() {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // For example, status false with success true gives true, and only both false gives false.
        return status || success;
    }

    public String getMessage() {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return message;
    }

    public String getStatusCode() {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return statusCode;
    }

    /**
     * Null when the reply had no payload; the concrete type is fixed by the caller's declaration.
     */
    public T getResult() {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return result;
    }

    @Override
    public String toString() {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Shows status but not success, so a reply that succeeded through success alone prints
        // status=false.
        return "Response{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", result=" + (result == null ? null : result.toString()) +
                ", statusCode='" + statusCode + '\'' +
                '}';
    }
}
