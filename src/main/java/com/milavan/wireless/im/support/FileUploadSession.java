package com.milavan.wireless.im.support;

/**
 * One file to upload and the answers the uploader gives about it.
 */
public interface FileUploadSession {

    String getFilePath();

    String getFileType();

    void onProgress(int progress);

    void onSuccess(String url);

    void onFail(String errorCode, String errorMessage);
}
