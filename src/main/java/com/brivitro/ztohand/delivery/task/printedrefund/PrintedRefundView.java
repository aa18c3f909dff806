/*
 * Adds to the refresh view the callbacks the refund-print presenter uses to attach fetched order
 * info to a row, print the checked rows, and reset the select-all label.
 */
package com.brivitro.ztohand.delivery.task.printedrefund;

import com.brivitro.base.ui.refresh.IBaseRefreshView;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;

public interface PrintedRefundView extends IBaseRefreshView {
    void setOrderInfo(int position, String billCode, OrderInfoBean orderInfoBean);

    void printCheckedOrders();

    void updateSelectAllState();
}
