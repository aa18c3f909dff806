package com.brivitro.ztohand.delivery.task.adapter;

import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

/**
 * 问题件任务：收件人信息与登记的问题（可勾选一键签收、短信）
 */
public class TaskItemViewC extends BaseDeliveryTaskAdapter {

    public TaskItemViewC() {
        super(true);
    }

    @Override
    protected void bindItem(BaseViewHolder helper, DeliveryTaskBean bean) {
        super.bindItem(helper, bean);
        helper.setGone(R.id.tvReturnProblem, bean.getProblemReason() != null);
        helper.setText(R.id.tvReturnProblem, bean.getProblemReason());
    }
}
