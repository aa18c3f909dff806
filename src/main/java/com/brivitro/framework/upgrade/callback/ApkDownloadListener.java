/*
 * Callbacks for APK download progress, the finished file, or a fallback with a path.
 */
package com.brivitro.framework.upgrade.callback;

import java.io.File;

public interface ApkDownloadListener {

    void onProgress(int id, long progress, long total);

    void onFallback(FailureListener errorListener, String path);

    void onFinished(File file);
}
