package com.brivitro.ztohand.smssend.send;

import com.brivitro.base.ui.IBaseView;

/**
 * Scan screen for SendSmsScanPresenter, which calls clearInput before handling each batch.
 */
public interface ScanInputView extends IBaseView {
    void refreshList();

    void showHint(String message);

    void clearInput();
}
