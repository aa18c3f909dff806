/*
 * Declares what the pending-delivery detail screen asks of its presenter: a DeliveryTaskBean
 * supplied from external data or loaded by bill code, which can also be cleared.
 */
package com.brivitro.ztohand.delivery.task.pendingdeliverydetail;

import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;

import java.io.Serializable;

public interface PendingDeliveryDetailPresenter {
    /**
     * 获取详情数据对象
     */
    DeliveryTaskBean getDeliveryTask();

    /**
     * 设置外部数据
     */
    void setExtraData(Serializable extraData);

    /**
     * 加载详情数据
     */
    void loadDetail(String billCode);

    void clearData();
}
