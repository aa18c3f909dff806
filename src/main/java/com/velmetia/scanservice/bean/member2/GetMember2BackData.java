package com.velmetia.scanservice.bean.member2;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class GetMember2BackData {
    private GetMember2DataBean data;
    private String errorMessage;
    private String message;
    private String signature;
    /**
     * This is a primitive boolean, so isSuccess is false for any instance whose setSuccess was
     * never called.
     */
    private boolean success;

    public GetMember2BackData() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public GetMember2DataBean getData() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns the stored payload reference, not a copy.
        return data;
    }

    public void setData(GetMember2DataBean data) {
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

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Renders data through GetMember2DataBean.toString, which nests the member and device list
        // output, so one call prints the whole tree on a single line; a null payload prints
        // data=null.
        return "GetMember2BackData{" +
                "data=" + data +
                ", errorMessage='" + errorMessage + '\'' +
                ", message='" + message + '\'' +
                ", signature='" + signature + '\'' +
                ", success=" + success +
                '}';
    }
}
