package com.milavan.wireless.im.message.send;

import java.util.HashSet;
import java.util.Set;

/**
 * The messages (by local unique key) on their way to the server.
 */
public class SendingMessages {

    private static final SendingMessages INSTANCE = new SendingMessages();

    private final Set<String> sending = new HashSet<>();

    public static SendingMessages getInstance() {
        return INSTANCE;
    }

    public synchronized void putSendingMsg(String localUniqueKey) {
        sending.add(localUniqueKey);
    }

    public synchronized void deleteSendingMsg(String localUniqueKey) {
        sending.remove(localUniqueKey);
    }

    public synchronized boolean isSending(String localUniqueKey) {
        return sending.contains(localUniqueKey);
    }
}
