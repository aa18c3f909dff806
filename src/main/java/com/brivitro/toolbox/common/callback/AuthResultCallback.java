package com.brivitro.toolbox.common.callback;

/**
 * 查询类结果的回调：onSuccess 带结果类型（区分结果来源），onComplete 表示结束（无论有无结果）。
 * 只要结果的调用方实现 onResult 即可（onSuccess 默认交给它）。
 */
public interface AuthResultCallback<T> {

    default void onSuccess(int type, T response) {
        onResult(response);
    }

    /**
     * 结果；不需要时可不实现
     */
    default void onResult(T result) {
        // only callers that take the result implement it
    }

    /**
     * 结束；不需要时可不实现
     */
    default void onComplete(int type) {
        // only callers that wait for the end implement it
    }

    default void onError(Throwable error) {
        onComplete(-1);
    }
}
