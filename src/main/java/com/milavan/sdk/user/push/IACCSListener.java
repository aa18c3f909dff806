package com.milavan.sdk.user.push;

/**
 * Told each ACCS push for the signed-in user (see ACCSPushManager.dispatchMessage).
 */
public interface IACCSListener {
    void onData(String data, String userId) throws Exception;
}
