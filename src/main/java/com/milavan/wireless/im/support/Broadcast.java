package com.milavan.wireless.im.support;

import java.io.Serializable;
import java.util.Map;

/**
 * Tells the app that something changed (new messages, received conversations).
 */
public interface Broadcast {
    void sendBroadcast(String action, Map<String, Serializable> extras);
}
