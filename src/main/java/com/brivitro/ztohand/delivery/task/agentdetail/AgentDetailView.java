package com.brivitro.ztohand.delivery.task.agentdetail;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;

public interface AgentDetailView extends IBaseView {
    /**
     * Displays one delivery task bean on the agent detail screen.
     */
    void showDeliveryTask(DeliveryTaskBean bean);
}
