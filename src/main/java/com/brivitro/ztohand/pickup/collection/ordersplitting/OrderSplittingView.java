/*
 * Order-splitting screen view: extends the base view with display calls for a pending item and for
 * order details.
 */
package com.brivitro.ztohand.pickup.collection.ordersplitting;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;

/**
 * 拆单View
 */
public interface OrderSplittingView extends IBaseView {

    void showPendingItem(DaiChuLiItem pendingItem);

    void showOrderInfo(OrderInfoBean orderInfoBean);
}
