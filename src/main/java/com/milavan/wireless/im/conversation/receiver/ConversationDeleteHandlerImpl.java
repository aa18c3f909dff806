package com.milavan.wireless.im.conversation.receiver;

import com.milavan.wireless.im.conversation.Conversation;
import com.milavan.wireless.im.conversation.orm.ConversationStore;

import java.util.List;

public class ConversationDeleteHandlerImpl implements ConversationDeleteHandler {

    private final ConversationStore store;
    private final ConversationChangeListener onChangeListener;

    public ConversationDeleteHandlerImpl(ConversationStore store, ConversationChangeListener onChangeListener) {
        this.store = store;
        this.onChangeListener = onChangeListener;
    }

    @Override
    public void delete(List<Conversation> conversations) {
        if (conversations == null || conversations.isEmpty()) {
            return;
        }
        store.delete(conversations);
        onChangeListener.onChange(conversations);
    }
}
