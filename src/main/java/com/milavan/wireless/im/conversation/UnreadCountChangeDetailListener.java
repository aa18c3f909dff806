package com.milavan.wireless.im.conversation;

import java.util.List;

/**
 * Told the conversations that have unread messages whenever the unread count changes.
 */
public interface UnreadCountChangeDetailListener {
    void onUnreadCountChange(List<Conversation> unreadConversations);
}
