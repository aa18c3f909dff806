/*
 * Holds the registration payload for the push service. The no-arg constructor fills the app name
 * from PushConfig, the fixed platform "android" and the device id, and the other constructor runs
 * it before setting pushRegId. @Keep stops the shrinker from renaming or removing the fields. tags
 * starts as an empty list, while brandRegId and extraParams stay null until assigned.
 */
package com.brivitro.framework.push.base.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.brivitro.framework.push.PushConfig;
import com.brivitro.framework.push.base.utils.PushUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 【注册信息】参数
 */
@Keep
public class PushRegister {
    public String appName;
    public String userId;
    public String platform;
    public String deviceId;
    public String pushBrand;
    public String pushRegId;
    public String screenSize;
    public Map<String, String> brandRegId;
    public List<String> tags = new ArrayList<>();
    public Map<String, Object> extraParams; // 其他信息
    public String sdkVersion = "1.0";

    /**
     * OPPO相关标识，默认true
     */
    public boolean fixOppo = true;

    public PushRegister(){
        appName = PushConfig.appName;
        platform = "android";
        deviceId = PushUtils.deviceId();
    }

    public PushRegister(String pushRegId) {
        this();
        this.pushRegId = pushRegId;
    }

    @NonNull
    @Override
    public String toString() {
        return "PushRegister{" +
                "appName='" + appName + '\'' +
                ", userId='" + userId + '\'' +
                ", platform='" + platform + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", pushBrand='" + pushBrand + '\'' +
                ", pushRegId='" + pushRegId + '\'' +
                ", screenSize='" + screenSize + '\'' +
                ", brandRegId=" + brandRegId +
                ", tags=" + tags +
                ", extraParams=" + extraParams +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", fixOppo=" + fixOppo +
                '}';
    }
}
