package com.brivitro.jiguang.push;

import android.app.Application;

import com.brivitro.framework.push.PushLogger;
import com.brivitro.framework.push.PushNotificationMessage;
import com.brivitro.framework.push.base.ChannelPush;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光通道：注册结果与消息由 JGPushReceiver 接收
 */
public class JiguangPush extends ChannelPush {

    public JiguangPush(Application application, boolean enableDebugLog) {
        super(application, enableDebugLog);
    }

    @Override
    public boolean init() {
        PushLogger.info("JiguangPush, init");
        JPushInterface.init(mApplication);
        return true;
    }

    @Override
    public void setAlias(String alias, PushNotificationMessage pushNotificationMessage) {
        JPushInterface.setAlias(mApplication, 0, alias);
    }
}
