/*
 * Declares the display callbacks the receipt presenter drives: the waybill title and number, and
 * closing the page with a result code.
 */
package com.brivitro.ztohand.delivery.task.deliverypay;

import android.content.Intent;

import com.brivitro.base.ui.IBaseView;

public interface PayReceiptView extends IBaseView {
    void showWaybillNo(String billNo);

    void showWaybillTitle(String title);

    /**
     * 关闭页面并把结果交回打开它的页面
     */
    void finishWithResult(int resultCode, Intent data);
}
