package com.milavan.sdk.log;

import com.milavan.android.log.CNLog;
import com.milavan.sdk.common.weex.base.RequestListener;
import com.milavan.sdk.common.weex.model.CNWXResponse;

/**
 * Logs where an uploaded log file went.
 */
class UploadLogService$1 implements RequestListener {
    final UploadLogService this$0;

    UploadLogService$1(UploadLogService service) {
        this.this$0 = service;
    }

    @Override
    public void onResponse(CNWXResponse response) {
        CNLog.i("UploadLogService", "log uploaded: " + response.data);
    }
}
