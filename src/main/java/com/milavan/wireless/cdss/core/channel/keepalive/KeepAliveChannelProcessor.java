package com.milavan.wireless.cdss.core.channel.keepalive;

public interface KeepAliveChannelProcessor {

    void sendData(String data, String[] topics, String key);

    void onData(String dataId, String host, byte[] data);

    void onSendData(boolean isSuccess, String dataId, int errorCode, String info);

    void onResponse(boolean isSuccess, String dataId, int requestType, byte[] response, String info);
}
