/*
 * Reports download progress by id, the finished file, or an error.
 */
package com.brivitro.framework.upgrade.callback;

import java.io.File;

public interface DownloadCallback {
    void onProgress(int id, long progress, long total);

    void onFinished(File file);

    void onError(Throwable t);
}
