package com.milavan.wireless.cdss.core.channel.rpc;

public interface RpcChannelProcessor {

    void sendRequest(String sendJson);

    void onResponse(String data, String dataId);

    void onFailed(String dataId, String errorCode, String errorMessage);
}
