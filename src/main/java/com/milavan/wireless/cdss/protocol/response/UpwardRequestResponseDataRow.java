/*
 * Serializable outcome for one uploaded item in an upward-request reply. localId and uuid identify
 * the item, and isSuccess, errorCode and errorMsg carry its result. When the reply omits the error
 * keys, the parser leaves errorCode 0 and errorMsg null.
 */
package com.milavan.wireless.cdss.protocol.response;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * 上行应答实体下属data实体
 */
public class UpwardRequestResponseDataRow implements Serializable {

    public String localId;

    public String uuid;

    public boolean isSuccess;

    public int errorCode;

    public String errorMsg;

    public UpwardRequestResponseDataRow() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public String toString() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // localId is printed without quotes while uuid and errorMsg are quoted; a null errorMsg
        // prints as null.
        return "UpwardRequestResponseDataRow{" +
                "localId=" + localId +
                ", uuid='" + uuid + '\'' +
                ", isSuccess=" + isSuccess +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                "}";
    }
}
