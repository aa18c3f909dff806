package com.milavan.sdk.user.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.milavan.phoenix.Phoenix;
import com.milavan.sdk.user.R;

/**
 * Status bar notifications of pushed events: tapping one opens the route it names (or the intent
 * given); a later notification of the same id replaces it.
 */
public class NotificationHelper {
    static final String CHANNEL_ID = "milavan_push";

    /** route: a route key or page url; the app's launcher page when it names no page. */
    public void showNotification(Context context, int id, String title, String content, String route) {
        Intent intent = route == null ? null : Phoenix.navigation(context, route).getIntent();
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        showNotification(context, id, title, content, intent);
    }

    public void showNotification(Context context, int id, String title, String content, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.cn_default_notification_title), NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.cn_icon_notification)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
    }
}
