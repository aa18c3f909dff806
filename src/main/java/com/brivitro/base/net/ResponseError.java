package com.brivitro.base.net;

/**
 * 请求失败的信息：错误码和说明
 */
public class ResponseError {
    private final int error_code;
    private final String error_info;

    public ResponseError(int errorCode, String errorInfo) {
        this.error_code = errorCode;
        this.error_info = errorInfo;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_info() {
        return error_info;
    }
}
