package com.brivitro.ztohand.pickup.task.api.entity;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * 待处理的渠道筛选
 */
@Getter
@Setter
public class PickupTaskChannelFilterBean {

    private List<PickupTaskChannelFilterItemBean> detailDTOList;
}
