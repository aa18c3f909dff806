package com.milavan.wireless.im.module.upload;

import com.milavan.wireless.im.support.FileUpload;
import com.milavan.wireless.im.support.FileUploadSession;

import java.io.InputStream;
import java.util.Map;

/**
 * Uploads through the host app's FileUpload (set in the engine's config).
 */
public class HostFileUploadModule implements IFileUploadModule {

    private final FileUpload fileUpload;

    public HostFileUploadModule(FileUpload fileUpload) {
        this.fileUpload = fileUpload;
    }

    @Override
    public boolean initialize(Map<String, Object> configurations) {
        return true;
    }

    @Override
    public void upload(final UploadFileInfo info, final IFileUploadListener listener) {
        if (listener != null) {
            listener.onStart(info);
        }
        fileUpload.upload(new FileUploadSession() {
            @Override
            public String getFilePath() {
                return info.getFilePath();
            }

            @Override
            public String getFileType() {
                return info.getFileType();
            }

            @Override
            public void onProgress(int progress) {
                if (listener != null && fileUpload.attachProcessBarToMessage()) {
                    listener.onProgress(progress);
                }
            }

            @Override
            public void onSuccess(String url) {
                if (listener != null) {
                    UploadResult result = new UploadResult();
                    result.setUrl(url);
                    listener.onFinish(info, result);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onError(errorCode, new Exception(errorMessage));
                }
            }
        });
    }

    @Override
    public void upload(String fileName, InputStream in, IFileUploadListener listener) {
        throw new UnsupportedOperationException("Streams are uploaded from files only.");
    }

    @Override
    public void cancelUpload(UploadFileInfo info) {
    }

    @Override
    public void recycle() {
    }
}
