package com.brivitro.framework.zrn;

/**
 * 打开 RN 页面的结果事件（{@link ReactNativeCallback}）
 */
public enum ReactEvent {
    /**
     * 页面打开成功
     */
    OPEN_SUCCESS,
    /**
     * 页面打开失败，参数 code、msg
     */
    OPEN_FAILURE
}
