package com.milavan.wireless.im.rpc;

/**
 * The host app's way to call the server (its gateway).
 */
public interface RpcModule {

    void request(RequestEntity requestEntity, CallListener callListener);

    String getApiVersion();

    String getApiHost();

    String getApiPath();
}
