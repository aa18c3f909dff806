package com.brivitro.framework.upgrade.callback;

/**
 * 接受进度消息，用户显示进度条。
 */
public interface ProgressListener {

    /**
     * 进度。
     */
    void onProgress(final long progress, final long downloaded, final long total);
}
