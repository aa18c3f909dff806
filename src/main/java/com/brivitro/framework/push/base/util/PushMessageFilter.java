package com.brivitro.framework.push.base.util;

import org.json.JSONObject;

/**
 * 通道数据消息里哪些是通知：附加数据带推送框架的消息 id（msgId）与标题或内容
 */
public class PushMessageFilter {

    public static boolean isNotificationMessage(String data) {
        try {
            JSONObject json = new JSONObject(data);
            return json.has("msgId") && (json.has("title") || json.has("content"));
        } catch (Exception e) {
            return false;
        }
    }
}
