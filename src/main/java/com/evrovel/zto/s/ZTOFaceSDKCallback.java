package com.evrovel.zto.s;

/**
 * Outcome of a face verification: the ticket of a passed one, or pending, cancelled or failed.
 */
public interface ZTOFaceSDKCallback {
    void onSuccess(String ticket);

    void onPending();

    void onCancel();

    void onError();

    /**
     * A failure with the server's or the engine's message; by default the same as onError().
     */
    default void onError(String message) {
        onError();
    }
}
