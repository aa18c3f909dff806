package com.brivitro.ztohand.messagecenter;

/**
 * 请求没有得到业务结果（网络不通、返回解析不了）
 */
public class ZTOBusinessException extends Exception {

    private final int errorCode;

    public ZTOBusinessException(int errorCode, String errorInfo) {
        super(errorInfo);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return getMessage();
    }
}
