package com.brivitro.toolbox.net.callback;

/**
 * 查询类结果的回调，同 {@link com.brivitro.toolbox.common.callback.AuthResultCallback}
 */
public interface AuthResultCallback<T> extends com.brivitro.toolbox.common.callback.AuthResultCallback<T> {
}
