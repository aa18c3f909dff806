package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 派件任务数量的查询时段（COUNT_DISP）
 */
@Getter
@Setter
public class DeliveryTaskCountRequest {
    private String startTime;
    private String endTime;
}
