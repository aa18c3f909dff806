package com.milavan.wireless.im.conversation.rpc;

/**
 * Tells the server a conversation was read.
 */
public interface ConversationReadRPC {
    void read(String sessionId, long userId);
}
