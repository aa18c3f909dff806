package com.milavan.wireless.cdss.core.listener;

/**
 * Told whether a frame sent for a topic reached the server; key is what the sender passed.
 */
public interface ChannelResponseListener {

    void onSuccess(String topic, String key, String result);

    void onFail(String topic, String key, String errorCode, String errorMessage);
}
