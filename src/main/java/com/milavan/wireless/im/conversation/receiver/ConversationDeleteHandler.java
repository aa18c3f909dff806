package com.milavan.wireless.im.conversation.receiver;

import com.milavan.wireless.im.conversation.Conversation;

import java.util.List;

public interface ConversationDeleteHandler {
    void delete(List<Conversation> conversations);
}
