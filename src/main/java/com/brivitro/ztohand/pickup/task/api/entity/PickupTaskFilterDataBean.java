package com.brivitro.ztohand.pickup.task.api.entity;

import com.brivitro.base.api.FilterDataBean;
import java.util.List;

/**
 * 揽件任务的一种筛选（日期范围、时间排序）
 */
public class PickupTaskFilterDataBean {
    private String name;
    private List<FilterDataBean> detailDTOList;

    public String getName() {
        return name;
    }

    public List<FilterDataBean> getDetailDTOList() {
        return detailDTOList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDetailDTOList(List<FilterDataBean> detailDTOList) {
        this.detailDTOList = detailDTOList;
    }
}
