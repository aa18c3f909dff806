/*
 * Scanner view contract for error text and for showing or hiding loading.
 */
package com.brivitro.ztohand.ui.scanner;

import com.brivitro.base.ui.IBaseView;

public interface ScannerView extends IBaseView {
    void showError(String toastErrMsg);

    void showLoading();

    void hideLoading();
}
