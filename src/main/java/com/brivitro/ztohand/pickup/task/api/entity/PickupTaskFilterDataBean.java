package com.brivitro.ztohand.pickup.task.api.entity;

import com.brivitro.base.api.FilterDataBean;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * 揽件任务的一种筛选（日期范围、时间排序）
 */
@Getter
@Setter
public class PickupTaskFilterDataBean {

    private String name;
    private List<FilterDataBean> detailDTOList;
}
