package com.milavan.wireless.im.conversation;

import com.milavan.wireless.im.conversation.load.ConversationLoader;
import com.milavan.wireless.im.conversation.read.ConversationReader;
import com.milavan.wireless.im.conversation.receiver.ConversationChangeListener;
import com.milavan.wireless.im.conversation.receiver.ConversationDeleteHandler;
import com.milavan.wireless.im.conversation.receiver.ConversationReceiveHandler;

/**
 * Factory and listener registry for conversations. Loaders, readers, delete and receive handlers
 * are all created through it.
 */
public interface ConversationService {
    /**
     * Create conversation loader.
     */
    ConversationLoader createLoader();

    /**
     * Create conversation reader
     */
    ConversationReader createReader();

    /**
     * Create conversation deleter
     */
    ConversationDeleteHandler createConversationDeleteHandler();

    /**
     * Create conversation receiver
     */
    ConversationReceiveHandler createConversationReceiver();

    /**
     * Add conversation change listener.
     */
    void addConversationChangeListener(ConversationChangeListener conversationChangeListener);

    /**
     * Remove the conversation change listener.
     */
    void removeConversationChangeListener(ConversationChangeListener conversationChangeListener);

    /**
     * Count the total unread messages.
     */
    int totalUnread();

    /**
     * Register unread count change listener.
     */
    void registerUnreadCountListener(UnreadCountChangeListener unreadCountChangeListener);

    /**
     * Remove the unread count change listener.
     */
    void unregisterUnreadCountListener();

    /**
     * Unlike the conversation change listener, only a register call is shown for this detail
     * listener, paired with an argument-free unregister.
     */
    void registerUnreadChangeDetailListener(UnreadCountChangeDetailListener unreadCountChangeDetailListener);

    /**
     * Takes no listener argument, unlike removeConversationChangeListener.
     */
    void unregisterUnreadChangeDetailListener();

    /**
     * isTop true pins the conversation and false unpins it.
     */
    void topConversation(Conversation conversation, boolean isTop);

    /**
     * Remove a conversation with session id
     */
    void removeConversation(String sessionId);
}
