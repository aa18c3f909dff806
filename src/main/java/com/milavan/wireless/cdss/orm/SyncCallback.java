package com.milavan.wireless.cdss.orm;

/**
 * The server's answer to an entity saved or deleted with sync.
 */
public interface SyncCallback {

    void onSuccess(String uuid);

    void onFail(int errorCode, String errorMessage);
}
