package com.brivitro.ztohand.delivery.task.adapter;

import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

/**
 * 代理点任务：收件人信息与代理点名称（点开代理点签收详情）
 */
public class TaskItemViewE extends BaseDeliveryTaskAdapter {

    public TaskItemViewE() {
        super(true);
    }

    @Override
    protected void bindItem(BaseViewHolder helper, DeliveryTaskBean bean) {
        super.bindItem(helper, bean);
        boolean hasAgent = bean.getAgentReturnExcDTO() != null;
        helper.setGone(R.id.tvReturnProblem, hasAgent);
        if (hasAgent) {
            helper.setText(R.id.tvReturnProblem, bean.getAgentReturnExcDTO().getHallName());
        }
    }
}
