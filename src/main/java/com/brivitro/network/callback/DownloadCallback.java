package com.brivitro.network.callback;

import com.brivitro.base.net.callback.NetDownloadCallback;

/**
 * 下载回调（主线程），同 {@link NetDownloadCallback}
 */
public abstract class DownloadCallback extends NetDownloadCallback {
}
