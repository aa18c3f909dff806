package com.milavan.wireless.im.conversation.orm;

import com.milavan.wireless.im.conversation.Conversation;

import java.util.List;

public interface ConversationStore {

    List<Conversation> query(boolean isTop, long anchorTime, int limit);

    List<Conversation> queryHaveUnread();

    Conversation query(String sessionId);

    void insert(Conversation conversation);

    void update(Conversation conversation);

    void updateSummary(Conversation conversation);

    void resetUnread(String sessionId);

    int unreadCount();

    void remove(String sessionId);

    void topConversation(String sessionId, boolean top);

    void delete(List<Conversation> conversationList);
}
