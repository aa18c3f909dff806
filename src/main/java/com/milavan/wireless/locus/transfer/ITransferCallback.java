package com.milavan.wireless.locus.transfer;

/**
 * How an upload through the transfer channel ended.
 */
public interface ITransferCallback {

    void onSuccess(String topic, String requestId, String result);

    void onFail(String topic, String requestId, String result, String errorCode);
}
