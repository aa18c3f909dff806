package com.milavan.sdk.im;

import android.content.Context;

import com.milavan.sdk.common.util.UploadUtils;
import com.milavan.sdk.common.weex.base.RequestListener;
import com.milavan.sdk.common.weex.model.CNWXResponse;
import com.milavan.wireless.im.data.EnvType;
import com.milavan.wireless.im.support.FileUploadSession;

import java.util.Map;

/**
 * Uploads IM pictures and voice through the SDK's OSS upload, to the bucket of the environment.
 */
class OssUpload {

    private final Context context;
    private final EnvType envType;

    OssUpload(Context context, EnvType envType) {
        this.context = context;
        this.envType = envType;
    }

    private String bucket() {
        return envType == EnvType.ONLINE || envType == EnvType.PRE ? "yima-im" : "yima-im-daily";
    }

    void upload(final FileUploadSession uploadSession) {
        UploadUtils.uploadPhoto(context, uploadSession.getFilePath(), bucket(), new RequestListener() {
            @Override
            public void onResponse(CNWXResponse response) {
                if (response.success && response.data instanceof Map) {
                    uploadSession.onSuccess(String.valueOf(((Map) response.data).get("remoteFilePath")));
                } else {
                    uploadSession.onFail("UPLOAD_FAILED", response.error);
                }
            }
        });
    }
}
