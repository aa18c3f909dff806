package com.velmetia.scanservice.bean.member;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class GetMemberBackData {
    private DataBean data;
    private String errorMessage;
    private String message;
    /**
     * This is a primitive boolean, so isSuccess returns false for any instance whose setSuccess
     * was never called.
     */
    private boolean success;
    private String signature;

    public GetMemberBackData() {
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
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns the stored reference itself, so changes made through it show up in this object.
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
        // data is rendered through DataBean.toString, which in turn renders its DeviceMemberBean,
        // giving one nested line such as GetMemberBackData{data=DataBean{deviceMember=null},
        // errorMessage='null', ...}.
        return "GetMemberBackData{" +
                "data=" + data +
                ", errorMessage='" + errorMessage + '\'' +
                ", message='" + message + '\'' +
                ", success=" + success +
                ", signature='" + signature + '\'' +
                '}';
    }
}
