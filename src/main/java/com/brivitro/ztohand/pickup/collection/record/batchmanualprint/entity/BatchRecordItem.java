package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.entity;

import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import java.io.Serializable;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * 批量录单的一行：收件人、物品、校验失败原因
 */
@Getter
@Setter
public class BatchRecordItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int index;
    private CustomerEditRequest receiver;
    private String goodsType;
    private String goodsWeight;
    private String goodsFreight;
    private String checkFailReason;
    private List<ValueAddedInfo> valueAddedList;
}
