package com.brivitro.base.utils;

/**
 * 确认框的回调
 */
public final class DialogUtil {

    /**
     * 点了确认
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    private DialogUtil() {
    }
}
