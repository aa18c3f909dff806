package com.milavan.sdk.common.base;

/**
 * A gateway request's outcome as its listener takes it (see CPJsonObjectRequest).
 */
public class CPRequest {

    public interface Listener<T> {
        void onSuccess(T response);

        default void onFail(String message) {
        }
    }
}
