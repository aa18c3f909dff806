package com.milavan.wireless.im.message.creator;

import com.milavan.wireless.im.message.Message;

/**
 * Changes a message a creator made before it is handed out.
 */
public interface MessageCreatePipeline {
    Message apply(Message message);
}
