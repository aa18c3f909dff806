package com.brivitro.sso;

import com.brivitro.base.net.Response;
import com.brivitro.sso.entity.UploadFileResult;

/**
 * Outcome of {@link UploadFileClient#uploadFile}; null when the server could not be reached.
 */
public interface UploadFileCallback {
    void onUploadResult(Response<UploadFileResult> response);
}
