package com.taobao.android.alivfsdb;

/**
 * Stand-in (see AliDB): why a statement failed.
 */
public class AliDBError {
    public int errorCode;
    public String errorMsg;

    public AliDBError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
