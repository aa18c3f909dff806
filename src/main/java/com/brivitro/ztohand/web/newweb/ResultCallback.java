/*
 * MyCardPrinter implements it to hold and release its WebViewCallback.
 */
package com.brivitro.ztohand.web.newweb;

/**
 * 通用回调：onResult 绑定目标，onCancel 解除绑定
 */

public interface ResultCallback<T> {

    void onResult(T result);

    void onCancel();
}
