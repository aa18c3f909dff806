package com.milavan.wireless.im.conversation.load;

import com.milavan.wireless.im.conversation.Conversation;

import java.util.List;

public interface ConversationLoader {

    /**
     * Top conversations first, then the others, each by unread count and time; anchor is the
     * offset of the page.
     */
    List<Conversation> querySession(long anchorShowTime, int size);

    Conversation queryConversation(String sessionId);
}
