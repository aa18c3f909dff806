package com.velmetia.scanservice.bean.exchangeBind;

import android.support.annotation.Keep;

/**
 * Reply of exchangeBind/sendVerCode.
 */
@Keep
public class SendVerCodeBackData {
    private SendVerCodeDataBean data;
    private String errorMessage;
    private String message;
    private boolean success;
    private String signature;

    public SendVerCodeDataBean getData() {
        return data;
    }

    public void setData(SendVerCodeDataBean data) {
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
