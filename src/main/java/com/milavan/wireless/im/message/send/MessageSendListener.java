package com.milavan.wireless.im.message.send;

import com.milavan.wireless.im.message.Message;

public interface MessageSendListener {

    void onStart(Message message);

    void onSuccess(Message message);

    void onError(Message message, String code, String error);
}
