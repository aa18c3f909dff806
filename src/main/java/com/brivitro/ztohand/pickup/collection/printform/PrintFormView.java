package com.brivitro.ztohand.pickup.collection.printform;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.realname.model.data.RealNameBean;

/**
 * 打印页面View
 */
public interface PrintFormView extends IBaseView {

    void showOrderDetail(OrderInfoBean orderInfoBean);

    /**
     * The real-name result arrives together with the pending item it is shown for.
     */
    void showRealNameResult(DaiChuLiItem pendingItem, RealNameBean result);

    /**
     * Varargs, so callers may pass none, one or several runnables; an empty call is legal.
     */
    void runAfterPrint(Runnable... runnable);

    void setPrintEnabled(boolean enable);

    boolean isPrinting();

    void showPrintResult(OrderInfoBean orderInfoBean, String extra);

    void showReprintDialog(OrderInfoBean orderInfoBean);

    void onPrintStart();

    void setDelayTime(long delayTime);

    void updatePendingItem(DaiChuLiItem pendingItem, int position);
}
