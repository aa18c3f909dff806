/*
 * Builds the envelope for a gateway payload. The constructor fills in the app id, device id, a
 * millisecond timestamp as text, the platform, an empty digest and the session user id. The caller
 * then adds the payload and billing account through the setters.
 */
package com.brivitro.framework.voip.network;

import android.support.annotation.Keep;

import com.brivitro.framework.voip.SessionManager;
import com.brivitro.framework.voip.transport.DeviceIdUtil;

@Keep
public class Request<T> {
    private String appId;
    private String platform;
    private String deviceId;
    private String timeStamp;
    private String digest;
    private String userId;
    private T data;
    private String billingAccount;

    public Request() {
        this.appId = AppConfig.APP_ID;
        this.deviceId = DeviceIdUtil.getDeviceId();
        // The timestamp is fixed at construction, so reusing one instance resends the original
        // time.
        this.timeStamp = System.currentTimeMillis() + "";
        this.platform = "android";
        this.digest = "";
        this.userId = SessionManager.getInstance().getUserId();
    }

    public void setData(T data) {
        this.data = data;
    }



    public T getData() {
        return data;
    }

    public void setBillingAccount(String billingAccount) {
        this.billingAccount = billingAccount;
    }

    public String getBillingAccount() {
        return billingAccount;
    }
}
