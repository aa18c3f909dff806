package com.brivitro.ztohand.delivery.task.deliverypay;

import com.brivitro.base.ui.IBaseView;

/**
 * Both methods receive the same trimmed, non-empty waybill number from the presenter.
 */
public interface PayReceiptView extends IBaseView {
    void showWaybillNo(String billNo);

    void showWaybillTitle(String title);
}
