package com.milavan.wireless.im.conversation;

/**
 * An unread count listener taking the count as an int.
 */
public abstract class IUnreadCountListener implements UnreadCountChangeListener {

    @Override
    public void onUnreadCountChange(long number) {
        onUnreadCountChanged((int) number);
    }

    public abstract void onUnreadCountChanged(int count);
}
