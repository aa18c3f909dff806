package com.brivitro.toolbox.net.callback;

/**
 * 查询类结果的回调，同 {@link com.brivitro.toolbox.common.callback.AuthResultCallback}
 */
public interface AuthResultCallback<T> extends com.brivitro.toolbox.common.callback.AuthResultCallback<T> {

    /**
     * 授权类请求（如临时 token）的结果，交给 onResult
     */
    default void onAuthResult(T result) {
        onResult(result);
    }
}
