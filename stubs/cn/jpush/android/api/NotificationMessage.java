package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's notification message handed to JPushMessageReceiver.
 */
public class NotificationMessage {
    public String msgId;
    public Context context;
    public int notificationBuilderId;
    public String notificationBigText;
    public String notificationInbox;
    public int notificationType;
    public int notificationPriority;
    public String notificationBigPicPath;
    public String notificationChannelId;
    public String notificationCategory;
    public int notificationId;
    public String notificationContent;
    public String notificationTitle;
    public String notificationExtras;
    public String notificationSmallIcon;
    public String notificationLargeIcon;
    public String _webPagePath;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", notificationId=" + notificationId + ", title=" + notificationTitle
                + ", content=" + notificationContent + ", extras=" + notificationExtras + "}";
    }
}
