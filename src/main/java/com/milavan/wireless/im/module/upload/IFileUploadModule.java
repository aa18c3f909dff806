package com.milavan.wireless.im.module.upload;

import com.milavan.wireless.im.module.ILifeCircle;

import java.io.InputStream;

public interface IFileUploadModule extends ILifeCircle {

    void upload(UploadFileInfo info, IFileUploadListener listener);

    void upload(String fileName, InputStream in, IFileUploadListener listener);

    void cancelUpload(UploadFileInfo info);
}
