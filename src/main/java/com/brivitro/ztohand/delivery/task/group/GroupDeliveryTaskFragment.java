package com.brivitro.ztohand.delivery.task.group;

import com.brivitro.ztohand.delivery.task.NewDeliveryTaskFragment;
import com.brivitro.ztohand.delivery.task.NewDeliveryTaskPresenter;
import com.brivitro.ztohand.delivery.task.adapter.DeliveryTaskAdapter;

import java.util.Date;

/**
 * 待派任务的分组显示（云端开关 delivery_group_task_client_switch 打开时）：同一地址的任务归为一组
 */
public class GroupDeliveryTaskFragment extends NewDeliveryTaskFragment {

    @Override
    public NewDeliveryTaskPresenter buildPresenter() {
        taskType = getArguments().getInt(TASK_TYPE_KEY, 0);
        date = (Date) getArguments().getSerializable("date");
        GroupDeliveryTaskPresenter presenter = new GroupDeliveryTaskPresenter(this, taskType, date);
        presenter.setCallEnabled(checkable);
        return presenter;
    }

    @Override
    protected DeliveryTaskAdapter buildAdapter() {
        taskType = getArguments().getInt(TASK_TYPE_KEY, 0);
        GroupDeliveryTaskAdapter adapter = new GroupDeliveryTaskAdapter();
        adapter.setGroupMode(true);
        return adapter;
    }
}
