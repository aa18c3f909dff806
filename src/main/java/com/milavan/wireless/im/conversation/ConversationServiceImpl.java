package com.milavan.wireless.im.conversation;

import com.milavan.wireless.im.conversation.load.ConversationLoader;
import com.milavan.wireless.im.conversation.load.LocalConversationLoader;
import com.milavan.wireless.im.conversation.orm.ConversationStore;
import com.milavan.wireless.im.conversation.read.ConversationReader;
import com.milavan.wireless.im.conversation.read.ConversationReaderImpl;
import com.milavan.wireless.im.conversation.receiver.ConversationChangeListener;
import com.milavan.wireless.im.conversation.receiver.ConversationDeleteHandler;
import com.milavan.wireless.im.conversation.receiver.ConversationDeleteHandlerImpl;
import com.milavan.wireless.im.conversation.receiver.ConversationReceiveHandler;
import com.milavan.wireless.im.conversation.receiver.ConversationReceiveHandlerImpl;
import com.milavan.wireless.im.conversation.rpc.ConversationReadRPC;
import com.milavan.wireless.im.support.Broadcast;
import com.milavan.wireless.im.support.L;
import com.milavan.wireless.im.support.Supplier;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

/**
 * The current user's conversations. Every change (received, read, deleted, topped) is told to the
 * change listeners and then, with the new total, to the unread count listeners.
 */
public class ConversationServiceImpl implements ConversationService {

    private final long userId;
    private final ConversationStore store;
    private final Supplier<ConversationReadRPC> readRPC;
    private final ExecutorService scheduler;
    private final Broadcast broadcast;
    private final L log;
    private final List<ConversationChangeListener> changeListeners = new CopyOnWriteArrayList<>();
    private final List<UnreadCountChangeListener> unreadListeners = new CopyOnWriteArrayList<>();
    private volatile UnreadCountChangeDetailListener detailListener;

    private final ConversationChangeListener notifier = new ConversationChangeListener() {
        @Override
        public void onChange(List<Conversation> conversations) {
            for (ConversationChangeListener listener : changeListeners) {
                listener.onChange(conversations);
            }
            notifyUnread();
        }
    };

    public ConversationServiceImpl(long userId, ConversationStore store, Supplier<ConversationReadRPC> readRPC,
                                   ExecutorService scheduler, Broadcast broadcast, L log) {
        this.userId = userId;
        this.store = store;
        this.readRPC = readRPC;
        this.scheduler = scheduler;
        this.broadcast = broadcast;
        this.log = log;
    }

    @Override
    public ConversationLoader createLoader() {
        return new LocalConversationLoader(store, log);
    }

    @Override
    public ConversationReader createReader() {
        return new ConversationReaderImpl(userId, store, readRPC, notifier, log);
    }

    @Override
    public ConversationDeleteHandler createConversationDeleteHandler() {
        return new ConversationDeleteHandlerImpl(store, notifier);
    }

    @Override
    public ConversationReceiveHandler createConversationReceiver() {
        return new ConversationReceiveHandlerImpl(store, scheduler, broadcast, notifier, log);
    }

    @Override
    public void addConversationChangeListener(ConversationChangeListener conversationChangeListener) {
        if (conversationChangeListener != null && !changeListeners.contains(conversationChangeListener)) {
            changeListeners.add(conversationChangeListener);
        }
    }

    @Override
    public void removeConversationChangeListener(ConversationChangeListener conversationChangeListener) {
        changeListeners.remove(conversationChangeListener);
    }

    @Override
    public int totalUnread() {
        return store.unreadCount();
    }

    /**
     * The listener hears the current total at once.
     */
    @Override
    public void registerUnreadCountListener(UnreadCountChangeListener unreadCountChangeListener) {
        if (unreadCountChangeListener == null) {
            return;
        }
        unreadListeners.add(unreadCountChangeListener);
        unreadCountChangeListener.onUnreadCountChange(totalUnread());
    }

    /**
     * Removes the listener registered last.
     */
    @Override
    public void unregisterUnreadCountListener() {
        if (!unreadListeners.isEmpty()) {
            unreadListeners.remove(unreadListeners.size() - 1);
        }
    }

    @Override
    public void registerUnreadChangeDetailListener(UnreadCountChangeDetailListener unreadCountChangeDetailListener) {
        detailListener = unreadCountChangeDetailListener;
    }

    @Override
    public void unregisterUnreadChangeDetailListener() {
        detailListener = null;
    }

    @Override
    public void topConversation(Conversation conversation, boolean isTop) {
        store.topConversation(conversation.getConversationId(), isTop);
        List<Conversation> changed = new ArrayList<>();
        changed.add(store.query(conversation.getConversationId()));
        notifier.onChange(changed);
    }

    @Override
    public void removeConversation(String sessionId) {
        Conversation conversation = store.query(sessionId);
        store.remove(sessionId);
        List<Conversation> changed = new ArrayList<>();
        if (conversation != null) {
            changed.add(conversation);
        }
        notifier.onChange(changed);
    }

    void notifyUnread() {
        int total = store.unreadCount();
        for (UnreadCountChangeListener listener : unreadListeners) {
            listener.onUnreadCountChange(total);
        }
        UnreadCountChangeDetailListener detail = detailListener;
        if (detail != null) {
            detail.onUnreadCountChange(store.queryHaveUnread());
        }
    }
}
