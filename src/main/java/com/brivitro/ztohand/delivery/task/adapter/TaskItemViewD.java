package com.brivitro.ztohand.delivery.task.adapter;

import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

/**
 * 退改件任务：收件人信息与退改原因
 */
public class TaskItemViewD extends BaseDeliveryTaskAdapter {

    public TaskItemViewD() {
        super(true);
    }

    @Override
    protected void bindItem(BaseViewHolder helper, DeliveryTaskBean bean) {
        super.bindItem(helper, bean);
        helper.setGone(R.id.tvReturnProblem, bean.getProblemReason() != null);
        helper.setText(R.id.tvReturnProblem, bean.getProblemReason());
    }
}
