package com.milavan.wireless.im.message.receiver;

import java.util.HashMap;
import java.util.Map;

/**
 * The receive listener of each user whose messages a page shows.
 */
public class MessageReceiveListenerAdapter {

    private final Map<Long, MessageReceiveListener> listeners = new HashMap<>();

    public synchronized void register(long userId, MessageReceiveListener listener) {
        listeners.put(userId, listener);
    }

    public synchronized void unregister(long userId) {
        listeners.remove(userId);
    }

    public synchronized MessageReceiveListener getMessageReceiveListener(long userId) {
        return listeners.get(userId);
    }
}
