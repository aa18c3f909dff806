/*
 * Static helpers that wrap DownloadManager calls and the cached "id_time" string stored under one
 * CacheUtils key. Exceptions are caught and printed, so callers see -1 or no callback instead of
 * an error.
 */
package com.brivitro.framework.upgrade.download;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.brivitro.framework.upgrade.UpgradeClient;
import com.brivitro.framework.upgrade.install.CacheUtils;
import com.brivitro.framework.upgrade.install.UpgradeHelper;

import java.io.File;

public class DownloadUtils {

    private static final String DOWNLOAD_INFO_KEY = "UPGRADE_DOWNLOAD_INFO";

    /**
     * Reports the status column of the first matching row, or -1 when there is no row. If the
     * cursor is null or a call throws, the callback is never invoked.
     */
    public static void queryStatus(DownloadManager downloadManager, long downloadId, ResultCallback<Integer> callback) {
        int status = -1;
        try {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    Log.i("Download", "moveToFirst：true");
                    status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    callback.onResult(status);
                } else {
                    Log.i("Download", "moveToFirst：false");
                    callback.onResult(-1);
                }
                cursor.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加下载
     */
    public static long enqueueDownload(DownloadManager downloadManager, String url, String path) {
        long downloadId = -1;
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.addRequestHeader("ztoID", String.valueOf(System.currentTimeMillis()));
            // 仅在WiFi下下载
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            // A later setNotificationVisibility call replaces an earlier one, so in debug mode
            // VISIBLE_NOTIFY_COMPLETED is the value that applies.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);// 设置通知
            // The path is treated as a local file path and turned into a file URI.
            request.setDestinationUri(Uri.fromFile(new File(path)));
            if (UpgradeClient.isDebug) {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setTitle("下载任务");
                request.setDescription("下载任务详情");
                request.setVisibleInDownloadsUi(true);
            }
            downloadId = downloadManager.enqueue(request);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Still -1 if any step above threw.
        return downloadId;
    }

    public static void cancelDownload(DownloadManager downloadManager, long downloadId) {
        try {
            downloadManager.remove(downloadId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so the cached info is cleared even when remove throws.
            CacheUtils.remove(DOWNLOAD_INFO_KEY);
        }
    }

    /**
     * 获取缓存的下载信息
     *
     * @return 格式为"下载id_下载时间"的缓存信息
     */
    public static String getSavedDownloadInfo() {
        return CacheUtils.getString(DOWNLOAD_INFO_KEY);
    }

    /**
     * 保存下载id和下载时间
     */
    public static void saveDownloadId(long downloadId) {
        UpgradeHelper.logEvent("下载_download_id:" + downloadId);
        if (downloadId != -1) {
            // Records the save time, not the enqueue time. An id of -1 is never cached.
            CacheUtils.putString(DOWNLOAD_INFO_KEY, downloadId + "_" + System.currentTimeMillis());
        }
    }

    public static void clearDownloadInfo() {
        CacheUtils.remove(DOWNLOAD_INFO_KEY);
    }

}
