package com.brivitro.ztohand.messagecenter;

/**
 * 服务端返回的业务错误
 */
public class ZTORetError {

    private final String retCode;
    private final String retInfo;

    public ZTORetError(String retCode, String retInfo) {
        this.retCode = retCode;
        this.retInfo = retInfo;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetInfo() {
        return retInfo;
    }
}
