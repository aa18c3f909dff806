package com.brivitro.ztohand.pickup.task.api.entity;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 订单参与的活动
 */
@Getter
@Setter
public class ActivityDTOEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String activityId;
    private String activityIdName;
    private boolean disPlayFlag;
}
