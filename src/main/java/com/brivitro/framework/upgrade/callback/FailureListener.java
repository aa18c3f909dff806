package com.brivitro.framework.upgrade.callback;

public interface FailureListener {
    /**
     * 错误降级监听。
     *
     * @param reason  Error reason.
     * @param message Error msg.
     */
    void onFailure(int reason, String message);
}
