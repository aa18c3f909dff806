package com.milavan.wireless.locus.transfer;

/**
 * The channel reports are uploaded through, and the user they belong to.
 */
public interface ITransferWatcher {

    void init();

    void notifyUpload(String topic, String requestId, String body);

    String getUserId();

    boolean isValid();

    void setCallback(ITransferCallback callback);

    ITransferCallback getCallback();
}
