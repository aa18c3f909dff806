package com.brivitro.ztohand.ui.scanner.receive;

import com.brivitro.scanner.base.ScanListView;

/**
 * 收件接口
 */
public interface ReceiveView extends ScanListView {

    /**
     * Receive screen contract built on the shared scan list view.
     */
    void setSelectedCount(int count);

    float getWeight();

    float getVolume();

    boolean isBatchMode();

    void showWarning(String error, String answer);
}
