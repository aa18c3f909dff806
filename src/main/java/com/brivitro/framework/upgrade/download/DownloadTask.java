/*
 * Manages one silent download through the system DownloadManager and keeps its id and start time
 * in a cache, so the task survives restarts. The constructor restores the cached id and clears it
 * if the system reports that download as successful. startDownload registers a completion
 * receiver, then either enqueues a new task or keeps the cached one unless it is older than
 * reuseIntervalMillis. The receiver, cancelDownload and release unregister the receiver again, and
 * the receiver reacts only to the completion broadcast for its own id.
 */
package com.brivitro.framework.upgrade.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.brivitro.framework.upgrade.UpgradeClient;
import com.brivitro.framework.upgrade.install.UpgradeHelper;

/**
 * 下载任务管理类，使用系统的DownloadManager进行静默下载。
 */
public class DownloadTask {
    /**
     * 系统下载管理
     */
    private DownloadManager downloadManager;

    /**
     * 下载id
     */
    private long downloadId = -1;
    /**
     * 下载时间
     */
    private long downloadTime = -1;
    /**
     * Used for both registering and unregistering the receiver, so both calls go through the same
     * context.
     */
    private Context context;

    /**
     * 广播接受者，在创建下载的时候初始化，注销的时候置空
     */
    private BroadcastReceiver receiver;
    /**
     * Public and static, so a change affects every instance. The constructor lowers it to 5
     * minutes (300000 ms) in debug mode, and it stays lowered afterwards.
     */
    public static long reuseIntervalMillis = 1000 * 60 * 60 * 24;//24小时

    /**
     * 下载完成广播接收器
     */
    private class CompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Requires the completion action and a matching id other than -1. Success means the
            // manager returns a non-null URI for the id. On failure the id stays set and the
            // receiver stays registered.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (TextUtils.equals(intent.getAction(), DownloadManager.ACTION_DOWNLOAD_COMPLETE) && DownloadTask.this.downloadId == downloadId && downloadId != -1) {
                // 判断下载是否成功完成，uri不为null即是下载成功
                if (downloadManager != null && downloadManager.getUriForDownloadedFile(DownloadTask.this.downloadId) != null) {
                    Log.i("Download", "下载完成");
                    UpgradeHelper.logEvent("静默下载完成 -> Id:" + DownloadTask.this.downloadId);
                    DownloadUtils.clearDownloadInfo();
                    // Reset so the next startDownload enqueues a new task instead of reusing this
                    // one.
                    DownloadTask.this.downloadId = -1;
                    unregisterReceiver();
                }
            }
        }
    }

    /**
     * 初始化
     *
     * @param context Context
     */
    public DownloadTask(Context context) {
        // Any Throwable is swallowed, so a failure here can leave downloadManager null or the
        // cached state unloaded without the caller knowing.
        try {
            if(UpgradeClient.isDebug){
                reuseIntervalMillis = 1000 * 60 * 5;
            }
            this.context = context;
            downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);//获取DownloadManager
            resumeCachedDownload();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 恢复已缓存的下载
     */
    public void resumeCachedDownload() {
        // The cache holds "id_time", e.g. "12_5000" gives id 12 and time 5000. A non-numeric part
        // makes Long.parseLong throw NumberFormatException.
        String downloadInfo = DownloadUtils.getSavedDownloadInfo();
        if (!TextUtils.isEmpty(downloadInfo) && downloadInfo.contains("_")) {
            String downIdStr = downloadInfo.split("_")[0];
            String downTimeStr = downloadInfo.split("_")[1];
            downloadId = Long.parseLong(downIdStr);
            downloadTime = Long.parseLong(downTimeStr);
        }
        // With no cached info, downloadId keeps its current value, which is -1 in a new instance.
        if (downloadId != -1) {
            Log.i("Download", "缓存下载信息：" + DownloadUtils.getSavedDownloadInfo());
            ResultCallback<Integer> callback = new ResultCallback<Integer>() {
                @Override
                public void onResult(Integer result) {
                    handleStatus(result);
                }

                // Only success clears the state. Any other status, or -1 when the id is unknown,
                // keeps it, so startDownload reuses the task until the interval expires.
                public void handleStatus(Integer status) {
                    Log.i("Download", "status：" + status);
                    //DownloadManager.STATUS_SUCCESSFUL 下载成功
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        DownloadUtils.clearDownloadInfo();
                        downloadId = -1;
                        downloadTime = -1;
                    }
                }
            };
            // queryStatus invokes the callback synchronously before returning, if it invokes it at
            // all.
            DownloadUtils.queryStatus(downloadManager, downloadId, callback);
        }
    }

    /**
     * 开始下载
     *
     * @param url url
     */
    public void startDownload(String url, String path) {
        //注册完成广播
        registerReceiver();
        //没有缓存的下载任务时新建下载
        if (downloadId == -1) {
            // enqueueDownload returns -1 on failure. saveDownloadId then caches nothing, and the
            // next call tries again because the id is still -1.
            downloadId = DownloadUtils.enqueueDownload(downloadManager, url, path);
            downloadTime = System.currentTimeMillis();
            DownloadUtils.saveDownloadId(downloadId);
        } else {
            //缓存的下载任务，间隔超过复用间隔，需要重新下载
            if (downloadTime != -1 && System.currentTimeMillis() - downloadTime >= reuseIntervalMillis) {
                // With the 24-hour interval, a cached task started 25 hours ago is removed and
                // re-enqueued, while one started 2 hours ago is left as is. A time of -1 never
                // triggers this.
                DownloadUtils.cancelDownload(downloadManager, downloadId);
                downloadId = DownloadUtils.enqueueDownload(downloadManager, url, path);
                downloadTime = System.currentTimeMillis();
                DownloadUtils.saveDownloadId(downloadId);
            }
        }
    }

    /**
     * 取消下载
     */
    public void cancelDownload() {
        UpgradeHelper.logEvent("静默下载任务取消 -> " + downloadId);
        // Acts only when an id is held. DownloadUtils.cancelDownload also clears the cached info.
        if (downloadId > -1) {
            if (downloadManager != null) {
                DownloadUtils.cancelDownload(downloadManager, downloadId);
            }
            downloadId = -1;
            downloadTime = -1;
            unregisterReceiver();
        }
    }

    /**
     * 释放
     */
    public void release() {
        // After this, cancelDownload skips the system removal but still resets the id.
        unregisterReceiver();
        downloadManager = null;
    }

    public long getDownloadId(){
        return downloadId;
    }

    /**
     * 注册下载完成广播
     */
    private void registerReceiver() {
        // The non-null receiver field marks registration, which prevents registering twice.
        if (receiver == null) {
            Log.i("Download", "注册广播");
            UpgradeHelper.logEvent("注册下载完成广播");
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            receiver = new CompleteReceiver();
            this.context.registerReceiver(receiver, intentFilter);
        }
    }


    /**
     * 取消注册广播
     */
    private void unregisterReceiver() {
        // Guarded by the same field, so calling it twice or before registering does nothing.
        if (receiver != null) {
            Log.i("Download", "注销广播");
            UpgradeHelper.logEvent("注销下载完成广播");
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }


}
