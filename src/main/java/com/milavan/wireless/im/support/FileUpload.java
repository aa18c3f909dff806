package com.milavan.wireless.im.support;

/**
 * The host app's file upload: it uploads the session's file and tells the session how it went.
 */
public interface FileUpload {

    void upload(FileUploadSession uploadSession);

    boolean attachProcessBarToMessage();
}
