package com.brivitro.toolbox.util.callback;

/**
 * 结果回调，同 {@link com.brivitro.toolbox.common.callback.ResultCallback}
 */
public interface ResultCallback<T> extends com.brivitro.toolbox.common.callback.ResultCallback<T> {
}
