package com.milavan.wireless.im.rpc;

/**
 * The answer of a server call: its result as JSON text, or why it failed.
 */
public interface CallListener {

    void onSuccess(String result);

    void onError(String errorCode, String errorMessage);
}
