package com.milavan.sdk.log;

import android.content.Context;

import com.milavan.sdk.common.base.CPJsonObjectRequest;
import com.milavan.sdk.common.weex.base.RequestListener;

import org.json.JSONObject;

/**
 * The STS credentials have arrived: the upload goes on with them.
 */
class OSSHelper$1 implements CPJsonObjectRequest.OnResponseListener {
    final OSSHelper this$0;
    final Context val$context;
    final String val$filePath;
    final String val$bucket;
    final RequestListener val$listener;

    OSSHelper$1(OSSHelper helper, Context context, String filePath, String bucket, RequestListener listener) {
        this.this$0 = helper;
        this.val$context = context;
        this.val$filePath = filePath;
        this.val$bucket = bucket;
        this.val$listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject stsInfo = response.optJSONObject("data");
        OSSHelper.access$000(this$0, val$context, stsInfo == null ? response : stsInfo, val$filePath, val$bucket, val$listener);
    }
}
