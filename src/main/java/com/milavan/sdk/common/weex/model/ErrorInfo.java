package com.milavan.sdk.common.weex.model;

/**
 * Why a request from a Weex page failed: the gateway's code and message.
 */
public class ErrorInfo {
    public String errorCode;
    public String errorMsg;

    public ErrorInfo() {
    }

    public ErrorInfo(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
