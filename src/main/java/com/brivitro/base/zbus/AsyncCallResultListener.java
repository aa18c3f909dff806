package com.brivitro.base.zbus;

/**
 * Callback for asynchronous bus calls; onSuccess carries the result, onFail an error code.
 */
public interface AsyncCallResultListener {
    /**
     * 成功结果回调
     *
     * @param result 调用返回的结果值
     */
    void onSuccess(Object result);

    /**
     * 失败结果返回
     *
     * @param errorCode 错误码
     * @param msg       错误原因
     */
    void onFail(int errorCode, String msg);
}
