package com.milavan.sdk.user.messagebox;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.milavan.sdk.common.weex.base.WeexManager;
import com.milavan.sdk.common.weex.model.CNMessage;
import com.milavan.sdk.common.weex.model.CNWXResponse;
import com.milavan.sdk.user.messagebox.model.GroupPushModel;
import com.milavan.sdk.user.messagebox.model.MessagePushModel;
import com.milavan.sdk.user.messagebox.model.SessionPushModel;
import com.milavan.sdk.user.messagebox.model.WXMessage;
import com.milavan.sdk.user.messagebox.model.WXMessageWrap;
import com.milavan.sdk.user.messagebox.model.WXSession;
import com.milavan.sdk.user.messagebox.model.WXSessionBox;
import com.milavan.sdk.user.push.ACCSPushManager;
import com.milavan.sdk.user.push.IACCSListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The message center: the message box groups the server pushes (a push with a "messageDTOList"),
 * kept from login to logout. Each push replaces the groups and is handed on to the Weex pages that
 * wait for them (the "session" list and the "getcount" unread count).
 */
public class MessageCenterManager {
    private static GroupPushModel groups;
    private static IACCSListener listener;

    public static synchronized void init(Context context) {
        if (listener == null) {
            listener = new IACCSListener() {
                @Override
                public void onData(String data, String userId) {
                    JSONObject object = JSON.parseObject(data);
                    if (object != null && object.containsKey("messageDTOList")) {
                        update(object.toJavaObject(GroupPushModel.class));
                    }
                }
            };
        }
        ACCSPushManager.registerListener(listener);
    }

    public static synchronized void destroy() {
        if (listener != null) {
            ACCSPushManager.unregisterListener(listener);
        }
        groups = null;
    }

    static void update(GroupPushModel pushed) {
        synchronized (MessageCenterManager.class) {
            groups = pushed;
        }
        CNWXResponse<WXSessionBox> sessions = new CNWXResponse<>();
        sessions.success = true;
        sessions.data = getSessionBox();
        WeexManager.invokeAndKeepAlive("session", sessions);
        CNWXResponse<CNMessage> count = new CNWXResponse<>();
        count.success = true;
        count.data = new CNMessage(getUnreadMessageCount());
        WeexManager.invokeAndKeepAlive("getcount", count);
    }

    public static synchronized int getUnreadMessageCount() {
        return groups == null ? 0 : groups.getUnreadAllMessageCount();
    }

    /** The groups as the message box page lists them. */
    public static synchronized WXSessionBox getSessionBox() {
        WXSessionBox box = new WXSessionBox();
        box.list = new ArrayList<>();
        if (groups != null && groups.getMessageDTOList() != null) {
            for (SessionPushModel group : groups.getMessageDTOList()) {
                WXSession session = new WXSession();
                session.groupId = group.getGroupId();
                session.title = group.getGroupTitle();
                session.iconUrl = group.getGroupImageURL();
                session.messageNumber = String.valueOf(group.getUnreadMessageCount());
                List<MessagePushModel> messages = group.getSubMessageDTOList();
                if (messages != null && !messages.isEmpty()) {
                    MessagePushModel last = messages.get(0);
                    session.detail = last.getMessageInfo();
                    session.time = format(last.getMessageDate());
                }
                box.list.add(session);
            }
        }
        box.count = getUnreadMessageCount();
        return box;
    }

    /** The messages of one group (none for an unknown group). */
    public static synchronized WXMessageWrap getMessages(String groupId) {
        WXMessageWrap wrap = new WXMessageWrap();
        wrap.list = new ArrayList<>();
        if (groups != null && groups.getMessageDTOList() != null) {
            for (SessionPushModel group : groups.getMessageDTOList()) {
                if (group.getGroupId() != null && group.getGroupId().equals(groupId) && group.getSubMessageDTOList() != null) {
                    for (MessagePushModel pushed : group.getSubMessageDTOList()) {
                        WXMessage message = new WXMessage();
                        message.setMessageId(pushed.getMessageId());
                        message.setMessageTitle(pushed.getMessageTitle());
                        message.setMessageInfo(pushed.getMessageInfo());
                        message.setMessageDate(pushed.getMessageDate());
                        message.setJumpPath(pushed.getJumpPath());
                        message.dateTime = format(pushed.getMessageDate());
                        wrap.list.add(message);
                    }
                }
            }
        }
        return wrap;
    }

    private static String format(long millis) {
        return millis <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
