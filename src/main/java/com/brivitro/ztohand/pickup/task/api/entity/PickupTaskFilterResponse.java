package com.brivitro.ztohand.pickup.task.api.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 揽件任务的筛选条件：日期范围、时间排序、渠道
 */
@Getter
@Setter
public class PickupTaskFilterResponse {

    private PickupTaskFilterDataBean dateRange;
    private PickupTaskFilterDataBean sortByTime;
    private PickupTaskChannelFilterBean filterItems;
}
