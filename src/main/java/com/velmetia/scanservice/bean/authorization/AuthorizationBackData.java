/*
 * A mutable holder for a result: a success flag, two message strings, a signature string and a
 * nested DataBean that carries a key. Each field has a getter and setter pair with no validation,
 * so a new instance reads as null for every reference field and false for success until a setter
 * runs. Every accessor and the constructor call Exist.started(), and each getter and toString also
 * write the shared static Exist.started, so reading any field touches state shared with the other
 * beans here.
 */
package com.velmetia.scanservice.bean.authorization;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class AuthorizationBackData {

    /**
     * Resolves to the DataBean in this same package, which holds only a key string, not to the
     * backdata DataBean with order fields.
     */
    private DataBean data;
    private String errorMessage;
    private String message;
    private boolean success;
    private String signature;

    public AuthorizationBackData() {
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
        // Sets the shared static flag to 1 when Exist.enabled is true and to 0 otherwise, before
        // the field is returned.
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
        // Nested data is printed through DataBean.toString and null fields print as null, e.g. a
        // success with key k and nothing else set gives
        // AuthorizationBackData{data=DataBean{key='k'}, errorMessage='null', message='null',
        // success=true, signature='null'}.
        return "AuthorizationBackData{" +
                "data=" + data +
                ", errorMessage='" + errorMessage + '\'' +
                ", message='" + message + '\'' +
                ", success=" + success +
                ", signature='" + signature + '\'' +
                '}';
    }

}
