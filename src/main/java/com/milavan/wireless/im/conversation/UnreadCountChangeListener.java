package com.milavan.wireless.im.conversation;

/**
 * Told the total unread count of all conversations whenever it changes.
 */
public interface UnreadCountChangeListener {
    void onUnreadCountChange(long number);
}
