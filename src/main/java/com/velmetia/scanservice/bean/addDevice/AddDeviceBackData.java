/*
 * Groups a success flag, an error message, a general message, a signature string and a nested
 * DataBean, whose DeviceMemberBean holds member details. Fields start null or false and are
 * changed only through setters, which store values as given. The getters hand back the same
 * references, so a caller that changes the returned DataBean changes this object's data.
 */
package com.velmetia.scanservice.bean.addDevice;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class AddDeviceBackData {
    private DataBean data;
    private String errorMessage;
    private String message;
    /**
     * Defaults to false, so an instance whose flag is never set reads as not successful.
     */
    private boolean success;
    private String signature;

    public AddDeviceBackData() {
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
        // Returns the stored DataBean itself, or null if setData was never called, so callers must
        // check for null before calling getDeviceMember().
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
        // data prints through DataBean.toString, which in turn prints its DeviceMemberBean, so the
        // output nests. It reads data=DataBean{deviceMember=null} when the member is unset and
        // data=null when no DataBean was set.
        return "AddDeviceBackData{" +
                "data=" + data +
                ", errorMessage='" + errorMessage + '\'' +
                ", message='" + message + '\'' +
                ", success=" + success +
                ", signature='" + signature + '\'' +
                '}';
    }
}
