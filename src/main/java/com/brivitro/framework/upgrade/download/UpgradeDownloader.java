/*
 * Starts an installer download in one of two ways: silently through DownloadTask, or in the
 * foreground through HttpDownloader with a DownloadSession. In a foreground download, progress
 * goes to the ProgressListener if one is set. Otherwise a DownloadProgressView is built inside a
 * non-cancelable CustomDialog. The setters configure the bean, directory and listeners before
 * download is called. cancel stops both paths, and release drops the task's manager and the HTTP
 * client.
 */
package com.brivitro.framework.upgrade.download;

import android.app.Activity;
import android.content.Context;

import com.brivitro.framework.net.HttpDownloader;
import com.brivitro.framework.ui.dialog.CustomDialog;
import com.brivitro.framework.ui.dialog.LoadingDialog;
import com.brivitro.framework.upgrade.R;
import com.brivitro.framework.upgrade.callback.FailureListener;
import com.brivitro.framework.upgrade.callback.ProgressListener;
import com.brivitro.framework.upgrade.entity.UpgradeBean;
import com.brivitro.framework.upgrade.install.UpgradeHelper;

/**
 * 安装包下载：静默下载交给系统DownloadManager，前台下载通过Http客户端并展示下载进度。
 */

public class UpgradeDownloader {
    /**
     * Needed for a foreground download without a listener, because its version and isMustUpdate
     * are read then.
     */
    private UpgradeBean upgradeBean;
    private String downloadDir;
    private ProgressListener listener;
    private FailureListener installListener;
    /**
     * Http下载客户端
     */
    private HttpDownloader httpClient;

    /**
     * 下载任务管理器，管理系统的下载
     */
    private DownloadTask downloadTask;


    private UpgradeDownloader(Context context, UpgradeBean upgradeBean, String downloadDir, ProgressListener listener, FailureListener installListener) {
        this.upgradeBean = upgradeBean;
        this.downloadDir = downloadDir;
        this.listener = listener;
        this.installListener = installListener;
        downloadTask = new DownloadTask(context);
    }

    /**
     * 传递ApplicationContext对象
     *
     * @param context     应用上下文
     * @param downloadDir 下载目录
     */
    public UpgradeDownloader(Context context, String downloadDir) {
        // Creating the DownloadTask here restores any cached silent download at once.
        this.downloadDir = downloadDir;
        httpClient = HttpDownloader.getInstance();
        downloadTask = new DownloadTask(context);
    }


    /**
     * 设置安装文件下载目录
     *
     * @param downloadDir 下载目录
     */
    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    /**
     * 设置下载失败后的启动安装回调
     *
     * @param installListener 失败启动安装回调
     */
    public void setInstallListener(FailureListener installListener) {
        this.installListener = installListener;
    }

    /**
     * 设置下载进度监听
     *
     * @param listener 下载进度监听
     */
    public void setUpdateListener(final ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * 设置升级内容
     *
     * @param upgradeBean bean
     */
    public void setUpgradeBean(UpgradeBean upgradeBean) {
        this.upgradeBean = upgradeBean;
    }

    /**
     * 下载
     *
     * @param activity        Activity对象
     * @param path            下载地址
     * @param downloadTarget  目标地址
     * @param isBackground    是否后台下载
     */
    public void download(Activity activity, String path, String downloadTarget,boolean isBackground) {
        DownloadSession session;

        if (isBackground) {
            UpgradeHelper.logEvent("开始静默下载 -> 下载地址：" + path);
            // downloadTarget is used only here; the foreground path is built from the upgrade
            // directory below.
            downloadTask.startDownload(path, downloadTarget);
        }else{
            UpgradeHelper.logEvent("开始安装包下载 -> 下载地址：" + path);
            session = new DownloadSession(listener, installListener, activity, downloadDir);
            if (listener != null) {
                // Reports the session's starting values once; later progress reaches the listener
                // through the session.
                listener.onProgress(session.getPercent(), session.getCurrent(), session.getTotal());
            } else {
                DownloadProgressView downloadProgressView = new DownloadProgressView(activity);
                String message = String.format(activity.getString(R.string.downloading), upgradeBean.getVersion());

                downloadProgressView.setTitle(message);

                // A mandatory update hides the cancel button.
                downloadProgressView.setCancelVisible(upgradeBean.isMustUpdate() ? false : true);
                // The dialog reaches the view only in onCreated, so the view shows progress only
                // from then on.
                new CustomDialog.Builder(activity).setContentView(downloadProgressView)
                        .setDialogListener(new CustomDialog.DialogListener() {
                            @Override
                            public void onCreated(LoadingDialog dialog) {
                                downloadProgressView.setDialog(dialog);
                            }
                        }).setCancelable(false).setCanceledOnTouchOutside(false).show();
                // The session forwards HTTP progress to this view.
                session.setProgressView(downloadProgressView);
            }
            // The destination is the upgrade directory plus the file name taken from the URL, the
            // same formula as buildDownloadPath.
            String downloadPath = UpgradeHelper.getUpgradePath(activity) + UpgradeHelper.getFileNameFromPath(path);
            httpClient.download(path, downloadPath, session);
        }
    }

    /**
     * 下载到内部存储目录
     *
     * @param activity        上下文
     * @param path            下载地址
     * @param isBackground    是否后台下载
     */
    public void downloadToDefaultDir(Activity activity, String path, boolean isBackground) {
        // Uses the application context to build the path, so the target does not depend on the
        // activity.
        download(activity, path, getDownloadPath(activity, path),isBackground);
    }

    /**
     * 取消下载
     */
    public void cancel() {
        // Cancels the silent task first, then any HTTP transfer.
        cancelDownloadTask();
        if (httpClient != null) {
            httpClient.cancel();
        }
    }

    public void cancelDownloadTask() {
        if (downloadTask != null) {
            downloadTask.cancelDownload();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (downloadTask != null) {
            downloadTask.release();
        }
        // Once the client is null, later cancel calls skip the HTTP side.
        if (httpClient != null) {
            httpClient = null;
        }
    }

    /**
     * 获取升级文件下载到本地的地址
     *
     * @param activity    activity
     * @param httpAddress 升级文件Http地址
     */
    public String getDownloadPath(Activity activity, String httpAddress) {
        return buildDownloadPath(activity.getApplicationContext(), httpAddress);
    }

    public String buildDownloadPath(Context context, String httpAddress) {
        String upgradePath = UpgradeHelper.getUpgradePath(context);
        String fileNameFromPath = UpgradeHelper.getFileNameFromPath(httpAddress);
        return upgradePath + fileNameFromPath;
    }

    /**
     * 获取下载ID
     */
    public long getDownloadId() {
        // Returns -1 when no silent task is held.
        return downloadTask.getDownloadId();
    }


}
