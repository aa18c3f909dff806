package com.milavan.wireless.im.conversation.orm;

import com.milavan.wireless.im.conversation.Conversation;

/**
 * A conversation as the database keeps it (table CONVERSATION_DO, keyed by the conversation id).
 */
public class ConversationDO extends Conversation {

    public static ConversationDO create(Conversation conversation) {
        ConversationDO conversationDO = new ConversationDO();
        conversationDO.copyFrom(conversation);
        return conversationDO;
    }
}
