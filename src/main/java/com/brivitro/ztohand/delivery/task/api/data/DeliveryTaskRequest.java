package com.brivitro.ztohand.delivery.task.api.data;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 派件任务列表、分组和路线规划的查询条件
 */
@Getter
@Setter
@ToString
public class DeliveryTaskRequest {
    private String beginDate;
    private String endDate;
    private int beginRow;
    private int endRow;
    private String status;
    private String flag;
    private String valueAddedType;
    private String customerTagType;
    private String telContactResult;
    private String latitude;
    private String longitude;
    private String deviceId;
}
