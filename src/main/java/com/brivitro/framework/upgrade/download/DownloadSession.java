package com.brivitro.framework.upgrade.download;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.brivitro.framework.upgrade.callback.ApkDownloadListener;
import com.brivitro.framework.upgrade.callback.DownloadCallback;
import com.brivitro.framework.upgrade.callback.FailureListener;
import com.brivitro.framework.upgrade.callback.ProgressListener;
import com.brivitro.framework.upgrade.install.UpgradeHelper;

import java.io.File;

/**
 * 一次前台安装包下载：把进度交给进度监听或进度框，下完校验安装包并启动安装，失败时降级提示
 */
class DownloadSession implements DownloadCallback {
    private final ProgressListener listener;
    private final FailureListener installListener;
    private final Activity activity;
    /** 安装用的 FileProvider authority */
    private final String authority;
    private ApkDownloadListener progressView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long percent;
    private long current;
    private long total;

    DownloadSession(ProgressListener listener, FailureListener installListener, Activity activity, String authority) {
        this.listener = listener;
        this.installListener = installListener;
        this.activity = activity;
        this.authority = authority;
    }

    void setProgressView(ApkDownloadListener progressView) {
        this.progressView = progressView;
    }

    long getPercent() {
        return percent;
    }

    long getCurrent() {
        return current;
    }

    long getTotal() {
        return total;
    }

    @Override
    public void onProgress(int id, long progress, long total) {
        this.percent = id;
        this.current = progress;
        this.total = total;
        if (listener != null) {
            handler.post(() -> listener.onProgress(id, progress, total));
        }
        if (progressView != null) {
            progressView.onProgress(id, progress, total);
        }
    }

    @Override
    public void onFinished(File file) {
        UpgradeHelper.logEvent("安装包下载完成 -> " + file.getAbsolutePath());
        handler.post(() -> {
            if (progressView != null) {
                progressView.onFinished(file);
            }
            if (UpgradeHelper.verifyApk(activity, file.getAbsolutePath())) {
                UpgradeHelper.installApk(activity, file.getAbsolutePath(), authority, installListener);
            } else {
                onError(new IllegalStateException("invalid apk " + file.getName()));
            }
        });
    }

    @Override
    public void onError(Throwable t) {
        UpgradeHelper.logEvent("安装包下载失败 -> " + t.getMessage());
        if (progressView != null) {
            progressView.onFallback(installListener, String.valueOf(t.getMessage()));
        } else if (installListener != null) {
            handler.post(() -> installListener.onFailure(4, String.valueOf(t.getMessage())));
        }
    }
}
