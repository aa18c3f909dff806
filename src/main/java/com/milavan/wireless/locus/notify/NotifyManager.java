/*
 * Builds and posts the foreground notification for the tracking service. startForeground first
 * checks the init parameters. Nothing is posted unless notification keep-alive is on, and the
 * detailed layout is used only when report messages are to be displayed; otherwise an empty
 * Notification is posted. The detailed layout is a RemoteViews filled from the NotifyStatusMessage
 * persisted by NotifyStatusConfig, with rows for collection, location and report state. Tapping it
 * opens the app's system settings page.
 */
package com.milavan.wireless.locus.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.milavan.wireless.locus.LocusParams;
import com.milavan.wireless.locus.R;
import com.milavan.wireless.locus.config.TrackingConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotifyManager {
    /**
     * Formats fix and report times as 24-hour hour:minute in the default time zone; shared by
     * every notification built.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public static void startForeground(Service context, int notificationId) {
        if (context != null) {
            LocusParams initParams = TrackingConfig.getInitParams(context);
            // When keep-alive is off, this method never moves the service to the foreground.
            if (initParams.isOpenNotificationKeepAlive()) {
                if (initParams.isDisplayReportMessage()) {
                    context.startForeground(notificationId, getServiceNotification(context));
                } else {
                    context.startForeground(notificationId, new Notification());
                }
            }
        }
    }

    private static Notification getServiceNotification(Context context) {
        Notification notification;
        if (context == null) {
            notification = new Notification();
            return notification;
        }
        // Both intervals are shown verbatim in the start row; for example, 10 and 60 give
        // 开启(10,60).
        long trackInterval = TrackingConfig.getTrackInterval(context);
        long reportInterval = TrackingConfig.getReportInterval(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context);
        builder.setOngoing(true);
        builder.setPriority(Notification.PRIORITY_DEFAULT);
        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(),
                R.layout.layout_locus_notification_remoteviews);
        //点击的事件处理
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        // The request code is the current time truncated to an int, so it generally differs per
        // build; FLAG_UPDATE_CURRENT refreshes any matching pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.layout_locus_notification_remoteviews_root, pendingIntent);

        // The app's own icon serves as both the status bar icon and the image in the layout.
        int smallIcon = context.getApplicationInfo().icon;
        mRemoteViews.setImageViewResource(R.id.layout_locus_notification_remoteviews_icon, smallIcon);
        builder.setSmallIcon(smallIcon);
        mRemoteViews.setTextViewText(R.id.layout_locus_notification_remoteviews_name, getApplicationLabel(context));


        NotifyStatusMessage status = NotifyStatusConfig.getStartStatus(context);
        // A null status gives a plain Notification without the custom layout, even though the
        // views were already partly filled.
        if (status == null) {
            notification = new Notification();
            return notification;
        }
        if (status.isStartTrack()) {
            mRemoteViews.setImageViewResource(R.id.layout_locus_notification_remoteviews_start_img, R.drawable.icon_locus_notify_success);
            mRemoteViews.setTextViewText(R.id.layout_locus_notification_remoteviews_start_info, "开启(" + trackInterval + "," + reportInterval + ")");
        } else {
            mRemoteViews.setImageViewResource(R.id.layout_locus_notification_remoteviews_start_img, R.drawable.icon_locus_notify_stop);
            mRemoteViews.setTextViewText(R.id.layout_locus_notification_remoteviews_start_info, "停止采集");
        }

        // The location and report rows each have three states: not yet initialised (waiting),
        // success with its time, or failure with the error text followed directly by the time. An
        // error X at 14:05 reads 定位失败 X14:05, and a null error prints as "null".
        if (status.isStartTrack()) {

            if (!status.isLocationInit()) {
                mRemoteViews.setImageViewResource(R.id.layout_locus_notification_remoteviews_track_img, R.drawable.icon_locus_notify_stop);
                mRemoteViews.setTextViewText(R.id.layout_locus_notification_remoteviews_track_info, "等待定位");
            } else if (status.isLocationStatus()) {

                mRemoteViews.setImageViewResource(R.id.layout_locus_notification_remoteviews_track_img, R.drawable.icon_locus_notify_success);
                mRemoteViews.setTextViewText(R.id.layout_locus_notification_remoteviews_track_info, "定位成功 " + timeFormat.format(new Date(status.getLocationTime())));

            } else {
                mRemoteViews.setImageViewResource(R.id.layout_locus_notification_remoteviews_track_img, R.drawable.icon_locus_notify_error);
                mRemoteViews.setTextViewText(R.id.layout_locus_notification_remoteviews_track_info, "定位失败 " + status.getLocationError() + timeFormat.format(new Date(status.getLocationTime())));
            }

            if (!status.isReportInit()) {
                mRemoteViews.setImageViewResource(R.id.layout_locus_notification_remoteviews_report_img, R.drawable.icon_locus_notify_stop);
                mRemoteViews.setTextViewText(R.id.layout_locus_notification_remoteviews_report_info, "等待上报");
            } else if (status.isReportStatus()) {

                mRemoteViews.setImageViewResource(R.id.layout_locus_notification_remoteviews_report_img, R.drawable.icon_locus_notify_success);
                mRemoteViews.setTextViewText(R.id.layout_locus_notification_remoteviews_report_info, "上报成功 " + timeFormat.format(new Date(status.getReportTime())));

            } else {
                mRemoteViews.setImageViewResource(R.id.layout_locus_notification_remoteviews_report_img, R.drawable.icon_locus_notify_error);
                mRemoteViews.setTextViewText(R.id.layout_locus_notification_remoteviews_report_info, "上报失败 " + status.getReportError() + timeFormat.format(new Date(status.getReportTime())));
            }
        } else {
            // When collection is stopped, both rows show stopped whatever the stored location and
            // report flags say.
            mRemoteViews.setImageViewResource(R.id.layout_locus_notification_remoteviews_track_img, R.drawable.icon_locus_notify_stop);
            mRemoteViews.setTextViewText(R.id.layout_locus_notification_remoteviews_track_info, "停止定位");

            mRemoteViews.setImageViewResource(R.id.layout_locus_notification_remoteviews_report_img, R.drawable.icon_locus_notify_stop);
            mRemoteViews.setTextViewText(R.id.layout_locus_notification_remoteviews_report_info, "停止上报");
        }

        notification = builder.build();
        //展开
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            notification.bigContentView = mRemoteViews;
        }
        notification.contentView = mRemoteViews;
        return notification;
    }

    private static CharSequence getApplicationLabel(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.getApplicationLabel(context.getApplicationInfo());
    }
}
