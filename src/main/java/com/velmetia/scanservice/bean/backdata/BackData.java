/*
 * A mutable holder with the same five fields as AuthorizationBackData, namely a success flag,
 * errorMessage, message, signature and a nested data object, but the nested type is the DataBean
 * of this package, which carries an order number and an order string. Fields start as null or
 * false and are changed only through their setters, which accept any value. Each getter and
 * toString write the shared static Exist.started from Exist.enabled, while the setters and the
 * constructor only call Exist.started().
 */
package com.velmetia.scanservice.bean.backdata;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class BackData {

    /**
     * Same simple name as the authorization DataBean, but this one resolves to the backdata
     * package version with orderno and orderString.
     */
    private DataBean data;
    private String errorMessage;
    private String message;
    private boolean success;
    private String signature;

    public BackData() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public DataBean getData() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        // Sets Exist.started to 1 if Exist.enabled is true, otherwise 0; this happens on every
        // read, not just the first.
        Exist.started = Exist.enabled ? 1 : 0;
        return data;
    }

    public void setData(DataBean data) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.data = data;
    }

    public String getErrorMessage() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.errorMessage = errorMessage;
    }

    public String getMessage() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return message;
    }

    public void setMessage(String message) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.message = message;
    }

    public boolean isSuccess() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return success;
    }

    public void setSuccess(boolean success) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.success = success;
    }

    public String getSignature() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return signature;
    }

    public void setSignature(String signature) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.signature = signature;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // For data with orderno 7 and success true, the output starts
        // BackData{data=DataBean{orderno='7', orderString='null'}, success is printed without
        // quotes, and unset strings show as 'null'.
        return "BackData{" +
                "data=" + data +
                ", errorMessage='" + errorMessage + '\'' +
                ", message='" + message + '\'' +
                ", success=" + success +
                ", signature='" + signature + '\'' +
                '}';
    }

}
