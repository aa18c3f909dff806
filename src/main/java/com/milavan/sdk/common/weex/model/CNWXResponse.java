/*
 * A generic result holder with a success flag, several error and code fields, and a typed payload;
 * toString prints only success, error, errorCode and data.
 */
package com.milavan.sdk.common.weex.model;

public class CNWXResponse<T> {

    public boolean success;
    public String error;
    public String errorCode;
    public String message;
    public String code;
    public ErrorInfo errorInfo;
    public T data;

    @Override
    public String toString() {
        return "CNWXResponse{" +
                "success=" + success +
                ", error='" + error + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", data=" + data +
                '}';
    }
}
