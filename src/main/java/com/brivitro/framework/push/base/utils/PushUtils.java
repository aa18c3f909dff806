package com.brivitro.framework.push.base.utils;

import android.provider.Settings;

import com.brivitro.framework.push.PushConfig;
import com.brivitro.framework.push.base.bean.MiPushMessage;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * 推送框架的设备与消息工具：设备 id，小米通知点击带来的消息
 */
public class PushUtils {

    public static String deviceId() {
        String id = Settings.Secure.getString(PushConfig.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 小米 SDK 的消息对象（key_message）按其取值方法读出 id、标题与内容
     */
    public static MiPushMessage parseMiMessage(Serializable serializable) {
        MiPushMessage message = new MiPushMessage();
        message.messageId = call(serializable, "getMessageId");
        message.title = call(serializable, "getTitle");
        message.content = call(serializable, "getContent");
        return message;
    }

    private static String call(Object target, String getter) {
        try {
            Method method = target.getClass().getMethod(getter);
            Object value = method.invoke(target);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }
}
