package com.milavan.wireless.im.message.send;

import com.milavan.wireless.im.message.Message;

public interface MessageSender {

    void send(Message message, MessageSendListener messageSendListener);

    void unregisterListener();
}
