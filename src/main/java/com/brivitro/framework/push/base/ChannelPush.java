package com.brivitro.framework.push.base;

import android.app.Application;

import com.brivitro.framework.push.PushNotificationMessage;

/**
 * 厂商推送通道
 */
public abstract class ChannelPush {
    protected final Application mApplication;
    protected final boolean mEnableDebugLog;

    public ChannelPush(Application application, boolean enableDebugLog) {
        this.mApplication = application;
        this.mEnableDebugLog = enableDebugLog;
    }

    /** 启动通道；不满足条件时返回 false */
    public abstract boolean init();

    /** 通道别名（多数通道不支持） */
    public abstract void setAlias(String alias, PushNotificationMessage pushNotificationMessage);
}
