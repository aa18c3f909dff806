package com.brivitro.framework.push;

import android.app.Application;
import android.content.Context;

import com.brivitro.framework.push.listener.PushListener;
import com.brivitro.framework.push.listener.PushRegisterListener;
import com.brivitro.framework.push.listener.PushUnregisterListener;

import java.util.List;

/**
 * 推送框架的配置与入口：应用启动时 {@link #init} 启动各推送通道（{@link PushHelper}），
 * 通道接收器从这里取消息监听；各通道拿到的注册 id 记在这里，供向 ZPush 服务端注册
 */
public class PushConfig {

    /** 指向 ZPush 服务端的设置（系统属性），有值时替代线上地址 */
    public static final String SERVER_PROPERTY = "courier.server";
    static final String SERVER_URL = "https://zpush.example";

    public static String appName;
    public static String appKey;
    /** 极光注册 id */
    public static String jpushRegId;
    public static String registrationId;
    /** 厂商通道及其注册 id */
    public static String pushBrand;
    public static String pushRegId;

    private static final PushConfig instance = new PushConfig();

    private Context context;
    private PushHelper helper;
    private PushListener listener;
    private boolean mqttEnabled;
    private boolean oppoEnabled;
    private boolean vivoEnabled;
    private String partnerUserId;
    private String clientId;

    private PushConfig() {
    }

    public static PushConfig getInstance() {
        return instance;
    }

    /**
     * 启动推送：厂商通道与极光（或 MQTT），消息以广播交给应用的 BasePushReceiver
     */
    public PushConfig init(Application application, String appName, String appKey, boolean debug) {
        this.context = application;
        PushConfig.appName = appName;
        PushConfig.appKey = appKey;
        PushLogger.debugEnabled = debug;
        helper = new PushHelper(application, debug);
        listener = helper.getPushListener();
        return this;
    }

    /** 向 ZPush 服务端注册本设备（用户与标签） */
    public void register(List<String> tags, PushRegisterListener listener) {
        helper.register(tags, listener);
    }

    public void unregister(PushUnregisterListener listener) {
        helper.unregister(listener);
    }

    public String getRegisterId() {
        return helper == null ? null : helper.getRegisterId();
    }

    public static String serverUrl() {
        String server = System.getProperty(SERVER_PROPERTY);
        return server == null || server.trim().isEmpty() ? SERVER_URL : server.trim();
    }

    public Context getContext() {
        return context;
    }

    public PushListener getListener() {
        return listener;
    }

    public PushListener getPushListener() {
        return listener;
    }

    public PushListener pushListener() {
        return listener;
    }

    public boolean isJPushEnabled() {
        return !mqttEnabled;
    }

    public boolean isMqttEnabled() {
        return mqttEnabled;
    }

    public boolean isOppoEnabled() {
        return oppoEnabled;
    }

    public boolean isVivoEnabled() {
        return vivoEnabled;
    }

    public PushConfig setMqttEnabled(boolean mqttEnabled) {
        this.mqttEnabled = mqttEnabled;
        return this;
    }

    public PushConfig setOppoEnabled(boolean oppoEnabled) {
        this.oppoEnabled = oppoEnabled;
        return this;
    }

    public PushConfig setVivoEnabled(boolean vivoEnabled) {
        this.vivoEnabled = vivoEnabled;
        return this;
    }

    public String partnerUserId() {
        return partnerUserId;
    }

    public String clientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /** 极光注册成功：之前因缺极光 id 而停下的 ZPush 注册继续 */
    public void setRegistrationId(String registrationId) {
        PushConfig.registrationId = registrationId;
        PushConfig.jpushRegId = registrationId;
        if (helper != null) {
            helper.doActionAfterJpush();
        }
    }

    /** 小米通道注册 id */
    public void setRegId(String regId) {
        pushBrand = "xiaomi";
        pushRegId = regId;
    }

    /** 华为通道 token */
    public void setToken(String token) {
        pushBrand = "huawei";
        pushRegId = token;
    }

    /** 回执：消息已到达（1）或已点击（2） */
    public void reportReceipt(String msgId, String brandTraceId, int receiptType, String brand) {
        if (helper != null) {
            helper.receiptMessage(msgId, brandTraceId, receiptType, brand);
        }
    }
}
