/*
 * Static helpers for a video player: formatting playback durations and the wall clock, reading
 * screen size, converting between dp and px, and checking the active network. The three network
 * checks share one ConnectivityManager, which is cached on first use.
 */
package com.zenrevel.videoplayer.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlayerUtils {
    /**
     * One shared 24-hour hour:minute formatter, used by getCurrentTime.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public static String formatDuration(long duration) {
        // Splits milliseconds into whole hours, minutes and seconds and drops the leftover
        // milliseconds. For example, 3,725,400 gives 1, 2 and 5, formatted as "01:02:05", while
        // 65,000 gives "01:05" because the hours part is left out when it is zero.
        long hours = duration / (1000 * 60 * 60);
        long minutes = (duration - hours * (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (duration - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;

        // Pads each part to two digits; 100 hours or more print in full.
        String hoursStr = (hours < 10) ? "0" + hours : hours + "";
        String minutesStr = (minutes < 10) ? "0" + minutes : minutes + "";
        String secondsStr = (seconds < 10) ? "0" + seconds : seconds + "";

        String durationStr =
                (hours > 0 ? (hoursStr + ":") :  "")
                        + (minutesStr + ":") + secondsStr;

        return durationStr;
    }

    //获取屏幕width
    public static int getScreenWidth(Activity content){
        // Fills the metrics from the default display of this activity's window, in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        content.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    //获取屏幕height
    public static int getScreenHeight(Activity content){
        DisplayMetrics dm = new DisplayMetrics();
        content.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    //dp转px
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest integer. For
        // example, density 2.75 and 10 dp give 27.5 + 0.5, truncated to 28 px.
        return (int) (dp * scale + 0.5f);
    }

    //px转dp
    public static int pxToDp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 28 px at density 2.75 gives 10.18 + 0.5, truncated to 10 dp.
        return (int) (px / scale + 0.5f);
    }

    //获取当前时间
    public static String getCurrentTime() {
        return timeFormat.format(new Date());
    }


    private static ConnectivityManager connectivityManager = null;

    //获取ConnectivityManager（首次调用时缓存）
    private static ConnectivityManager getConnectivityManager(Context context) {
        // The first caller's context supplies the manager, and contexts passed later are not used.
        if (connectivityManager == null)
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return connectivityManager;
    }

    //检查网络状态--是否连接
    public static boolean isNetworkAvailable(Context context) {
        // Returns false for a null context or when there is no active network; otherwise it
        // returns the active network's own availability.
        if (context != null) {
            NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
            if (info != null)
                return info.isAvailable();
        }
        return false;
    }

    //wifi网络连接
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            // Compares only the active network's type with TYPE_WIFI; a null context or no active
            // network gives false.
            NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
            if (info != null)
                return info.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return false;
    }

    //移动网络连接
    public static boolean isMobileConnected(Context context) {
        if (context != null) {
            // Same check as isWifiConnected, against TYPE_MOBILE.
            NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
            if (info != null)
                return info.getType() == ConnectivityManager.TYPE_MOBILE;
        }
        return false;
    }

}
