/*
 * Persists conversations that arrive in batches. Each batch is handed to an executor, where every
 * conversation is inserted or updated by session id, and then the batch is broadcast and passed to
 * the change listener. The caller's completion action gets true once all of this succeeds, true at
 * once for a null or empty batch, and false if any step throws.
 */
package com.milavan.wireless.im.conversation.receiver;

import com.milavan.wireless.im.conversation.Conversation;
import com.milavan.wireless.im.conversation.orm.ConversationStore;
import com.milavan.wireless.im.support.Action;
import com.milavan.wireless.im.support.Broadcast;
import com.milavan.wireless.im.support.L;
import com.milavan.wireless.im.support.Queryable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Receive conversation implement.
 *
 */
public class ConversationReceiveHandlerImpl implements ConversationReceiveHandler {
    private ExecutorService scheduler;
    ConversationStore store;
    ConversationChangeListener onChangeListener;
    private L log;
    private Broadcast broadcast;
    private static final String TAG = "IM_CONVERSATION_RECEIVER";

    /**
     * Instantiates a new ConversationReceiveHandlerImpl.
     *
     * @param conversationStore      the local store
     * @param scheduledExecutor      the scheduled executor
     * @param conversationBroadcast  the conversation broadcast
     * @param onConversationNotifier the on conversation change listener
     * @param traceLog               the trace log
     */
    public ConversationReceiveHandlerImpl(ConversationStore conversationStore, ExecutorService scheduledExecutor, Broadcast conversationBroadcast, ConversationChangeListener onConversationNotifier, L traceLog) {
        this.store = conversationStore;
        this.scheduler = scheduledExecutor;
        this.broadcast = conversationBroadcast;
        this.onChangeListener = onConversationNotifier;
        this.log = traceLog;
    }

    @Override
    public void onReceive(final List<Conversation> conversationList, final Action<Boolean> complete) {
        // Null and empty batches finish synchronously on the caller's thread with success.
        // Non-empty batches complete later on the executor thread.
        if (conversationList == null) {
            log.w(TAG, "onReceive arg conversationList is null");
            complete.done(true);
            return;
        }

        if (conversationList.size() <= 0) {
            log.w(TAG, "onReceive arg conversationList is empty");
            complete.done(true);
            return;
        }

        scheduler.submit(new Runnable(){
            @Override
            public void run() {
                handleReceive(conversationList, complete);
            }
        });
    }

    final void handleReceive(List<Conversation> conversationList, Action<Boolean> complete) {
        try {
            log.i(TAG, "receive and persist " + conversationList.size() + " conversations");
            Queryable.each(conversationList, new Action<Conversation>() {
                @Override
                public void done(Conversation conversation) {
                    // A lookup by conversation id decides between insert and update, so receiving
                    // the same conversation twice updates the existing row instead of adding a
                    // second one.
                    Conversation localConversation = store.query(conversation.getConversationId());
                    if (localConversation == null) {
                        store.insert(conversation);
                    } else {
                        store.update(conversation);
                    }
                }
            });

            // The broadcast and the listener run only after every row in the batch has been
            // written.
            notify(conversationList);
            if (onChangeListener != null) {
                onChangeListener.onChange(conversationList);
            }

            complete.done(true);

        } catch (Throwable err) {
            log.e(TAG, "persistMessage error", err);
            complete.done(false);
        }
    }

    private void notify(List<Conversation> messageList) {
        HashMap<String, Serializable> param = new HashMap<String, Serializable>();
        // The list is cast to Serializable for the broadcast parameters. A list type that is not
        // Serializable throws ClassCastException here, which handleReceive turns into a false
        // completion.
        param.put("receiveConversation", (Serializable) messageList);
        broadcast.sendBroadcast("com.milavan.wireless.im.conversation_receive", param);
    }
}
