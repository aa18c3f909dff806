package com.brivitro.ztohand.pickup.task.api.entity;

import java.util.List;

/**
 * 待处理的渠道筛选
 */
public class PickupTaskChannelFilterBean {
    private List<PickupTaskChannelFilterItemBean> detailDTOList;

    public List<PickupTaskChannelFilterItemBean> getDetailDTOList() {
        return detailDTOList;
    }

    public void setDetailDTOList(List<PickupTaskChannelFilterItemBean> detailDTOList) {
        this.detailDTOList = detailDTOList;
    }
}
