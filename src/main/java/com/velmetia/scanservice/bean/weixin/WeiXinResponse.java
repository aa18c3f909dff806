package com.velmetia.scanservice.bean.weixin;

import android.support.annotation.Keep;

/**
 * Reply of order2/createOrder for a WeChat payment.
 */
@Keep
public class WeiXinResponse {
    private WeixinOrder data;
    private String errorMessage;
    private String message;
    private boolean success;
    private String signature;

    public WeixinOrder getData() {
        return data;
    }

    public void setData(WeixinOrder data) {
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
