package com.brivitro.ztohand.pickup.task.api.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 订单服务弹窗的一行：分组标题，或一条标签（LabelInfoBean.Item）
 */
public class LabelInfo extends SectionEntity<LabelInfoBean.Item> {

    public LabelInfo(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public LabelInfo(LabelInfoBean.Item item) {
        super(item);
    }
}
