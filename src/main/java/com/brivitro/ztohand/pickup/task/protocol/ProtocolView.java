/*
 * Callbacks a presenter uses to report to the protocol screen: a message string, a print result
 * with its hint text, and a two-button confirm dialog with a listener for each button.
 */
package com.brivitro.ztohand.pickup.task.protocol;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.ui.widget.ZTODialog;

public interface ProtocolView extends IBaseView {

    void showToast(String msg);

    void showPrintResult(String printResultJsonString, String hintString);

    void showConfirmDialog(String title, String message, String cancelName, ZTODialog.OnClickListener cancelListener, String confirmName, ZTODialog.OnClickListener confirmListener);

}
