package com.milavan.wireless.im.module.upload;

public interface IFileUploadListener {

    void onStart(UploadFileInfo info);

    void onPaused(UploadFileInfo info);

    void onResume(UploadFileInfo info);

    void onCancel(UploadFileInfo info);

    void onError(String errorCode, Throwable throwable);

    void onProgress(int progress);

    void onFinish(UploadFileInfo fileInfo, UploadResult result);
}
