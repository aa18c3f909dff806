package com.brivitro.base.net.callback;

/**
 * 下载回调（主线程）：进度、完成（obj 为下载好的 File）、失败
 */
public abstract class NetDownloadCallback {
    public abstract void onProgress(long max, long progress);

    public abstract void onSuccess(Object obj);

    public abstract void onFail(int code, String message);
}
