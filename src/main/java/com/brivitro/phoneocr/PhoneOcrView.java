/*
 * View contract the OCR presenter drives: bill code with server reply, toasts, waiting.
 */
package com.brivitro.phoneocr;

import com.brivitro.base.ui.IBaseView;

public interface PhoneOcrView extends IBaseView {
    void showResult(String o,String s);

    void dismissWaiting();

    void showToast(String msg);
}
