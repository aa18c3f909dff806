package com.velmetia.scanservice.bean.exchangeBind;

import android.support.annotation.Keep;

/**
 * Body of member/exchangeBind.
 */
@Keep
public class ExchangeBindPostData {
    private String reason;
    private String imei;
    private String userName;
    private String uuid;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
