package com.milavan.wireless.cdss;

public interface RpcListener {

    void onSuccess(String data);

    void onFailed(String errorCode, String errorMessage);
}
