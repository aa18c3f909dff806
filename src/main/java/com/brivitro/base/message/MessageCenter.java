package com.brivitro.base.message;

import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;

/**
 * 消息中心：按消息码（如接口返回的 statusCode）广播消息，关心的页面收 EventBus 事件 {@link #EVENT_MESSAGE}
 */
public class MessageCenter {
    /** 消息中心事件的 Event code，数据为 {@link Message} */
    public static final int EVENT_MESSAGE = 3001;

    private static final MessageCenter INSTANCE = new MessageCenter();

    /**
     * 一条消息：消息码和附带数据
     */
    public static class Message {
        private final String code;
        private final String data;

        public Message(String code, String data) {
            this.code = code;
            this.data = data;
        }

        public String getCode() {
            return code;
        }

        public String getData() {
            return data;
        }
    }

    private MessageCenter() {
    }

    public static MessageCenter mc() {
        return INSTANCE;
    }

    public void message(String code) {
        messageData(code, null);
    }

    public void messageData(String code, String data) {
        if (code != null) {
            EventBusUtil.sendEvent(new Event<>(EVENT_MESSAGE, new Message(code, data)));
        }
    }
}
