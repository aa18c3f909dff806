package com.brivitro.ztohand.delivery.task.adapter;

import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

/**
 * 已签收任务：单号、签收时间、签收人（点开签收详情），不可勾选
 */
public class TaskItemViewB extends DeliveryTaskAdapter {

    public TaskItemViewB() {
        super(R.layout.item_delivery_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        DeliveryTaskBean bean = (DeliveryTaskBean) item;
        super.convert(helper, item);
        helper.setGone(R.id.receiverInfo, false);
        helper.setGone(R.id.checkParent, false);
        helper.setGone(R.id.sign_rl, true);
        bindSignInfo(helper, bean);
    }
}
