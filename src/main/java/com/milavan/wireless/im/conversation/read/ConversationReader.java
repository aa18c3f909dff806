package com.milavan.wireless.im.conversation.read;

public interface ConversationReader {
    void read(String sessionId);
}
