/*
 * Marks a conversation as read by clearing its stored unread count and reporting the read to the
 * server through an RPC taken from a supplier. It then passes the refreshed conversation to the
 * change listener. Conversations that are missing or already have zero unread are left alone, so
 * repeated reads cause no RPC call or notification.
 */
package com.milavan.wireless.im.conversation.read;

import com.milavan.wireless.im.conversation.Conversation;
import com.milavan.wireless.im.conversation.orm.ConversationStore;
import com.milavan.wireless.im.conversation.receiver.ConversationChangeListener;
import com.milavan.wireless.im.conversation.rpc.ConversationReadRPC;
import com.milavan.wireless.im.support.L;
import com.milavan.wireless.im.support.Supplier;

import java.util.ArrayList;
import java.util.List;

/**
 * ConversationReaderImpl
 *
 */
public class ConversationReaderImpl implements ConversationReader {
    private ConversationStore store;
    private Supplier<ConversationReadRPC> readRPC;
    private long currentUserId;
    private ConversationChangeListener onChangeListener;
    private L log;
    private static final String TAG = "IM_CONVERSATION_READER";

    /**
     * Instantiates a new ConversationReaderImpl.
     *
     * @param currentUserId          the current user id
     * @param conversationStore      the conversation store
     * @param conversationReadRPC    the conversation read rpc
     * @param onConversationNotifier the on conversation notifier
     * @param traceLog               the trace log
     */
    public ConversationReaderImpl(long currentUserId, ConversationStore conversationStore, Supplier<ConversationReadRPC> conversationReadRPC, ConversationChangeListener onConversationNotifier, L traceLog) {
        this.store = conversationStore;
        this.readRPC = conversationReadRPC;
        this.currentUserId = currentUserId;
        this.log = traceLog;
        this.onChangeListener = onConversationNotifier;
    }

    @Override
    public void read(String sessionId) {
        Conversation conversation = store.query(sessionId);
        if (conversation == null || conversation.getUnReadCount() == 0) {
            return;
        }

        //reset local conversation unread count
        store.resetUnread(sessionId);

        // The RPC is fetched on each call and skipped when the supplier yields null; the local
        // reset has already taken effect either way.
        ConversationReadRPC rpc = readRPC.get();
        if (rpc != null) {
            rpc.read(String.valueOf(sessionId), currentUserId);
        }

        if (onChangeListener != null) {
            // Re-read after the reset so the listener receives the row with unread count 0 rather
            // than the stale object loaded above.
            Conversation c = store.query(sessionId);
            List<Conversation> list = new ArrayList<Conversation>();
            list.add(c);
            onChangeListener.onChange(list);
        }
        log.i(TAG, "Read conversation:" + sessionId);
    }
}
