package com.milavan.login.service.callback;

/**
 * The result of a change flow (mobile, Alipay): the value, or a failure code and message.
 */
public interface Action<T> {
    void onAction(T result);

    void onFail(String code, String message);
}
