/*
 * Declares the view callback through which a screen receives one order's details to display.
 */
package com.brivitro.ztohand.delivery.task.conversionpart;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;

public interface OrderInfoView extends IBaseView {
    public void showOrderInfo(OrderInfoBean p0);
}
