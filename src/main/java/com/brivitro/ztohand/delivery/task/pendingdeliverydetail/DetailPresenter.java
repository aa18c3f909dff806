package com.brivitro.ztohand.delivery.task.pendingdeliverydetail;

import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;

import java.io.Serializable;

/**
 * 待派件任务详情：持有任务，在线收款与发送菜单
 */
public interface DetailPresenter {

    /** 页面参数里的任务；不是任务时关闭页面 */
    void setData(Serializable data);

    DeliveryTaskBean getData();

    /** 到付/代收在线收款 */
    void payOnline(DeliveryTaskBean bean);

    void onSendRequestClicked();
}
