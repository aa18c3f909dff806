/*
 * Channel response listener that ignores successes and only logs failures with their topic, error
 * code and request id.
 */
package com.milavan.wireless.cdss.core.listener;

import com.milavan.wireless.cdss.utils.CDSSLogger;

public class UpwardRequestChannelResponseListener implements ChannelResponseListener {
    @Override
    public void onSuccess(String topic, String appKey, String requestId) {
    }

    @Override
    public void onFail(String topic, String errorCode, String requestId, String errorMsg) {
        CDSSLogger.i("UpwardRequestChannelResponseListener",
                "UpwardRequestChannelResponseListener.onFail() enter topic=" + topic + ",errorCode=" + errorCode + ",requestId="
                + requestId);
    }
}
