package com.milavan.wireless.im;

/**
 * Told how setting up the engine's modules goes.
 */
public interface IEngineCallback {

    void onInfo(int status);

    void onError(int code, String msg);
}
