package com.milavan.sdk.common.weex.extend.module;

/**
 * Where an uploaded file went, as the Weex page gets it.
 */
public class UploadResponseData {
    public String objectKey;

    public UploadResponseData(String objectKey) {
        this.objectKey = objectKey;
    }
}
