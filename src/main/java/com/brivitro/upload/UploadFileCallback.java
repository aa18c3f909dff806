/*
 * Callback that receives an upload's outcome wrapped in a Response.
 */
package com.brivitro.upload;

import com.brivitro.network.entity.Response;

public interface UploadFileCallback {

    void onResult(Response<UploadFileResult> uploadResult);
}
