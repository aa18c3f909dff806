/*
 * Declares what the receive-scan screen exposes to its logic on top of the shared scan list: the
 * selection count, weight and volume inputs, batch mode, warnings and inline errors, list reload,
 * and a default blocking alert dialog.
 */
package com.brivitro.ztohand.ui.scanner.receive;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.brivitro.scanner.base.ScanListView;

/**
 * 收件接口
 */
public interface ReceiveView extends ScanListView {

    void setSelectedCount(int count);

    float getWeight();

    float getVolume();

    boolean isBatchMode();

    void showWarning(String error, String answer);

    /**
     * 在页面上显示这次扫描的错误（手输时不用 toast）
     */
    void errorMessage(String message);

    void clearErrorMessage();

    /**
     * 保存后重新装载列表；hasIllegal 为 true 时这批中有非法单号
     */
    void refreshRecyclerView(boolean hasIllegal);

    /**
     * 提示框：按钮文字为空的按钮不显示
     */
    default void showAlertDialog(CharSequence message, String negative, DialogInterface.OnClickListener negativeListener,
                                 String positive, DialogInterface.OnClickListener positiveListener) {
        // Built on obtainActivity with setCancelable(false), so back press or an outside touch
        // cannot close it and only a button dismisses it.
        new AlertDialog.Builder(obtainActivity())
                .setCancelable(false)
                .setMessage(message)
                .setNegativeButton(negative, negativeListener)
                .setPositiveButton(positive, positiveListener)
                .show();
    }
}
