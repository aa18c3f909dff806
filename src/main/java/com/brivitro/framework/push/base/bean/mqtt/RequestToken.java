/*
 * Body of an MQTT token request. create() is the intended entry point: it reads appKey and
 * partnerUserId from PushConfig, sets notGenerateClientId to true and usePartnerUserId to false,
 * and copies PushConfig's clientId. The setters let a caller change the three flags and the client
 * id afterwards. appKey and partnerUserId have only getters.
 */
package com.brivitro.framework.push.base.bean.mqtt;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.brivitro.framework.push.PushConfig;

/**
 * 请求Token
 */
@Keep
public class RequestToken {

    private String appKey;
    private String partnerUserId;

    /**
     * 是否使用partnerUserId作为clientId
     */
    private boolean usePartnerUserId;

    private String clientId;

    private boolean notGenerateClientId;

    public String getAppKey() {
        return appKey;
    }

    public String getPartnerUserId() {
        return partnerUserId;
    }

    public boolean isUsePartnerUserId() {
        return usePartnerUserId;
    }

    public void setUsePartnerUserId(boolean usePartnerUserId) {
        this.usePartnerUserId = usePartnerUserId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public boolean isNotGenerateClientId() {
        return notGenerateClientId;
    }

    public void setNotGenerateClientId(boolean notGenerateClientId) {
        this.notGenerateClientId = notGenerateClientId;
    }

    /**
     * The default constructor leaves appKey null and both flags false, so building without this
     * factory gives different defaults.
     */
    public static RequestToken create() {
        RequestToken t = new RequestToken();
        t.appKey = PushConfig.appKey;
        t.partnerUserId = PushConfig.getInstance().partnerUserId();
        t.notGenerateClientId = true;
        t.usePartnerUserId = false;
        // An empty or null configured clientId is not copied, so clientId stays null rather than
        // becoming an empty string.
        if(!TextUtils.isEmpty(PushConfig.getInstance().clientId())){
            t.clientId = PushConfig.getInstance().clientId();
        }

        return t;
    }

    @NonNull
    @Override
    public String toString() {
        return "RequestToken{" +
                "appKey='" + appKey + '\'' +
                ", partnerUserId='" + partnerUserId + '\'' +
                ", usePartnerUserId=" + usePartnerUserId +
                ", clientId='" + clientId + '\'' +
                ", notGenerateClientId=" + notGenerateClientId +
                '}';
    }
}
