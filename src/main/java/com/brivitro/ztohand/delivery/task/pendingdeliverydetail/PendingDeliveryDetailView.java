/*
 * Declares the calls the presenter makes on the pending-delivery detail screen: show and hide
 * loading, bind a non-null task bean, open the send menu, and close the page either plainly or
 * after notifying the list.
 */
package com.brivitro.ztohand.delivery.task.pendingdeliverydetail;

import android.support.annotation.NonNull;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;

public interface PendingDeliveryDetailView extends IBaseView {

    /**
     * 显示加载视图
     */
    void showLoading();

    void bindDeliveryTask(@NonNull DeliveryTaskBean deliveryTaskBean);

    /**
     * 签收或登记完成：通知列表并关闭
     */
    void notifySignedAndFinish();

    /**
     * 发送菜单
     */
    void showSendPopup();

    void closePage();

    void hideLoading();
}
