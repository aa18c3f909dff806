package com.milavan.wireless.im.message.creator;

import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.support.Supplier;

/**
 * Makes a new outgoing message.
 */
public interface MessageCreator extends Supplier<Message> {
    Message get();
}
