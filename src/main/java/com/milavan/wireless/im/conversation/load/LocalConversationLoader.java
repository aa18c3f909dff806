/*
 * Reads a page of conversations from the conversation store, pinned ones first, and looks up
 * single conversations by session id. Each page load is logged.
 */
package com.milavan.wireless.im.conversation.load;

import com.milavan.wireless.im.conversation.Conversation;
import com.milavan.wireless.im.conversation.orm.ConversationStore;
import com.milavan.wireless.im.support.L;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads conversations from the local store.
 *
 */
public class LocalConversationLoader implements ConversationLoader {
    private L log;
    private ConversationStore store;
    private static final String TAG = "IM_CONVERSATION_LOADER";

    /**
     * Instantiates a new LocalConversationLoader.
     *
     * @param conversationStore the conversation store
     * @param logTrace          the log trace
     */
    public LocalConversationLoader(ConversationStore conversationStore, L logTrace) {
        this.store = conversationStore;
        this.log = logTrace;
    }

    /**
     * Runs two separate store queries with the same anchor and size, one for pinned and one for
     * unpinned rows, so a page can hold up to twice size entries. For example, with size 10 and 4
     * pinned rows it returns at most 14.
     */
    @Override
    public List<Conversation> querySession(long anchorShowTime, int size) {
        List<Conversation> result = new ArrayList<Conversation>();

        //first get top conversations
        List<Conversation> topConversations = store.query(true, anchorShowTime, size);

        //then get no top conversations
        List<Conversation> unTopConversations = store.query(false, anchorShowTime, size);

        // Pinned conversations are appended first, so they lead the list whatever their show time.
        result.addAll(topConversations);
        result.addAll(unTopConversations);
        log.i(TAG, "Load conversations size:" + result.size()
                + " start:" + anchorShowTime + " size:" + size);
        return result;
    }

    @Override
    public Conversation queryConversation(String sessionId) {
        return store.query(sessionId);
    }
}
