package com.velmetia.scanservice.bean.reset;

import android.support.annotation.Keep;

/**
 * Reply of member2/resetUuid.
 */
@Keep
public class ResetUUIDBackData {
    private Object data;
    private String errorMessage;
    private String message;
    private boolean success;
    private String signature;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
