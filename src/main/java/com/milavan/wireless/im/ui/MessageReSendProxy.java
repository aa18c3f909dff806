package com.milavan.wireless.im.ui;

import com.milavan.wireless.im.message.Message;

/**
 * Sends a message that failed again.
 */
public interface MessageReSendProxy {
    void reSend(Message message);
}
