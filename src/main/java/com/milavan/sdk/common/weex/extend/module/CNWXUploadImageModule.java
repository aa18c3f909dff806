package com.milavan.sdk.common.weex.extend.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.milavan.sdk.common.util.UploadUtils;
import com.milavan.sdk.common.weex.base.RequestListener;
import com.milavan.sdk.common.weex.base.WeexManager;
import com.milavan.sdk.common.weex.model.CNWXResponse;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * "uploadImage": uploads a picture ({path, bucket}) to OSS; the page gets its remote address.
 */
public class CNWXUploadImageModule extends WXModule {

    @JSMethod
    public void upload(String param, final JSCallback callback) {
        JSONObject options = JSON.parseObject(param);
        String path = options == null ? null : options.getString("path");
        String bucket = options == null ? null : options.getString("bucket");
        if (path == null || bucket == null) {
            CNWXResponse response = new CNWXResponse();
            response.success = false;
            response.error = "参数错误";
            callback.invoke(WeexManager.getResponseMap(response));
            return;
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        UploadUtils.uploadPhoto(mWXSDKInstance.getContext(), path, bucket, new RequestListener() {
            @Override
            public void onResponse(CNWXResponse response) {
                callback.invoke(WeexManager.getResponseMap(response));
            }
        });
    }
}
