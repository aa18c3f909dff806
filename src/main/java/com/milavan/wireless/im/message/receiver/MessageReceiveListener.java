package com.milavan.wireless.im.message.receiver;

import com.milavan.wireless.im.message.Message;

import java.util.List;

public interface MessageReceiveListener {

    void onNewMessage(List<Message> messages);

    void onUpdateMessage(List<Message> messages);
}
