package com.brivitro.ztohand.pickup.collection.ordersplitting;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;

/** The order-taking screen as its presenter ({@link OrderTakingPresenterImpl}) drives it. */
public interface OrderTakingView extends IBaseView {

    void showOrderInfo(OrderInfoBean data);

    /** The order was taken: record it. */
    void onDaiChuLiSelected(DaiChuLiItem item);
}
