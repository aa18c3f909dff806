package com.milavan.sdk.im;

import com.alibaba.fastjson.JSONObject;
import com.milavan.sdk.common.weex.base.WeexManager;
import com.milavan.sdk.common.weex.model.CNWXResponse;
import com.milavan.wireless.im.IMServiceEngine;
import com.milavan.wireless.im.data.Contact;
import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.MessageType;
import com.milavan.wireless.im.message.creator.TextMessageCreator;
import com.milavan.wireless.im.message.send.MessageSendListener;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.List;

/**
 * The IM for the Weex conversation page ("CNIM"): the messages of a session, sending a text,
 * reading the session and the unread count. Parameters come as JSON text.
 */
public class IMWXModule extends WXModule {

    private static void answer(JSCallback callback, boolean success, Object data, String error) {
        CNWXResponse<Object> result = new CNWXResponse<>();
        result.success = success;
        result.data = data;
        result.error = error;
        callback.invoke(WeexManager.getResponseMap(result));
    }

    private static boolean ready(JSCallback callback) {
        if (!IMServiceEngine.isInitSuccess()) {
            answer(callback, false, null, "IM未初始化");
            return false;
        }
        return true;
    }

    /**
     * {sessionId, beforeTime (0 for now), limit}: the session's messages, oldest first.
     */
    @JSMethod
    public void queryMessages(String param, JSCallback callback) {
        if (!ready(callback)) {
            return;
        }
        JSONObject json = JSONObject.parseObject(param);
        List<Message> messages = IMServiceEngine.getInstance().getMessageService()
                .queryMessages(json.getLongValue("sessionId"), json.getLongValue("beforeTime"),
                        json.containsKey("limit") ? json.getIntValue("limit") : 20);
        answer(callback, true, messages, null);
    }

    /**
     * {sessionId, receiverId, text}: sends the text; the callback gets the sent message.
     */
    @JSMethod
    public void sendText(String param, final JSCallback callback) {
        if (!ready(callback)) {
            return;
        }
        JSONObject json = JSONObject.parseObject(param);
        Contact receiver = new Contact();
        receiver.setUserId(json.getLong("receiverId"));
        Message message = new TextMessageCreator(receiver, json.getLongValue("sessionId"), json.getString("text")).get();
        IMServiceEngine.getInstance().getMessageService().createSender(MessageType.TEXT).send(message, new MessageSendListener() {
            @Override
            public void onStart(Message m) {
            }

            @Override
            public void onSuccess(Message m) {
                answer(callback, true, m, null);
            }

            @Override
            public void onError(Message m, String code, String error) {
                answer(callback, false, m, error);
            }
        });
    }

    /**
     * {sessionId}: marks the session read.
     */
    @JSMethod
    public void readConversation(String param, JSCallback callback) {
        if (!ready(callback)) {
            return;
        }
        IMServiceEngine.getInstance().getConversationService().createReader()
                .read(JSONObject.parseObject(param).getString("sessionId"));
        answer(callback, true, null, null);
    }

    @JSMethod
    public void unreadCount(JSCallback callback) {
        if (!ready(callback)) {
            return;
        }
        answer(callback, true, IMServiceEngine.getInstance().getConversationService().totalUnread(), null);
    }
}
