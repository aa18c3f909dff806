/*
 * View contract for showing a short tip and a confirmation dialog tied to a number.
 */
package com.brivitro.ztohand.smssend.send;

import com.brivitro.base.ui.IBaseView;

public interface SendCallbackView extends IBaseView {

    void showTip(String msg);

    void showConfirm(String title, String message, final String number);
}
