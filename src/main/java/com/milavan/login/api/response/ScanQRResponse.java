/*
 * Holds status_message, status_code and a Boolean data flag mapped from JSON keys of the same
 * names, as an ApiModel; toString prints all three.
 */
package com.milavan.login.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class ScanQRResponse implements ApiModel {
    @JSONField(name = "status_message")
    public String status_message;
    @JSONField(name = "status_code")
    public String status_code;

    @JSONField(name = "data")
    public Boolean data;

    public ScanQRResponse() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "ScanQRResponse{"
                + ", status_message=" + status_message
                + ", status_code=" + status_code
                + ", data=" + data
                + '}';
    }
}
