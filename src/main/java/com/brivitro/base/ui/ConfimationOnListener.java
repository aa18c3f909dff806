package com.brivitro.base.ui;

/**
 * 确认框的两个按钮
 */
public interface ConfimationOnListener {
    void onConfirm();

    void onCancel();
}
