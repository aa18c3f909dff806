package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 揽件记录列表
 */
@Getter
@Setter
public class PickupHistoryListRequest {

    private int pageNo;
    private int pageSize;
    private String orderInfo;
    private String startDate;
    private String endDate;
}
