/*
 * Interface a screen implements so a delivery task bean can be shown and the screen closed with a
 * result once the task is signed.
 */
package com.brivitro.ztohand.delivery.task.agentdetail;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;

public interface AgentDetailView extends IBaseView {
    void showTask(DeliveryTaskBean bean);

    /**
     * 已签收：关闭页面并通知列表刷新
     */
    void finishWithResult();
}
