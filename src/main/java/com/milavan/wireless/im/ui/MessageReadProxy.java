package com.milavan.wireless.im.ui;

import com.milavan.wireless.im.message.Message;

/**
 * Marks a shown message read.
 */
public interface MessageReadProxy {
    void readMessage(Message message);
}
