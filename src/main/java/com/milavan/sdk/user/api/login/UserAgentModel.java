/*
 * Gathers device and app details for a user agent. The constructor reads the phone brand, model
 * and Android release from Build, and the SDK version from the CourierSDK singleton. It then reads
 * the package name, version name and label of the app through the given context. Every field is
 * filled once at construction, and toString lists them all.
 */
package com.milavan.sdk.user.api.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.top.model.ApiModel;
import com.litesuits.common.b.t;

/**
 * @描述 user_agent 字段对应的模型
 */
public class UserAgentModel implements ApiModel {

    public static final String APP_DEBANG = "debang";
    public static final String APP_ALIPAY = "alipay";

    public String deviceName; // 手机品牌
    public String deviceModel;// 手机型号
    public String clientType;// 客户端类型
    public String OSVersion; // 操作系统版本
    public String packageName;// 应用包名
    public String appName; // 应用名称
    public String appVersion;// 应用版本号
    public String sdkVersion;// sdk版本号

    public UserAgentModel(Context context) {
        // Always the literal android. The remaining device fields come straight from
        // android.os.Build.
        this.clientType = "android";
        this.deviceName = Build.BRAND;
        this.deviceModel = Build.MODEL;
        this.OSVersion = Build.VERSION.RELEASE;
        // Needs CourierSDK.instance() to return an instance before this model is built.
        this.sdkVersion = CourierSDK.instance().getSdkVersion();

        // The context decides which app is described, because every app field below derives from
        // this package name.
        this.packageName = context.getPackageName();
        // appVersion and appName are both read from the PackageInfo that t.f returns for
        // packageName.
        PackageInfo packageInfo = t.f(context, packageName);
        this.appVersion = packageInfo.versionName;
        // loadLabel returns a CharSequence through the context's PackageManager, and it is turned
        // into a String here.
        this.appName = packageInfo.applicationInfo.loadLabel(context
                .getPackageManager()).toString();
    }

    @Override
    public String toString() {
        return "UserAgentModel{" +
                "deviceName='" + deviceName + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", clientType='" + clientType + '\'' +
                ", OSVersion='" + OSVersion + '\'' +
                ", packageName='" + packageName + '\'' +
                ", appName='" + appName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                '}';
    }
}
