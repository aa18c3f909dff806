package com.brivitro.ztohand.pickup.task.api.entity;

import java.io.Serializable;

/**
 * 订单参与的活动
 */
public class ActivityDTOEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String activityId;
    private String activityIdName;
    private boolean disPlayFlag;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityIdName() {
        return activityIdName;
    }

    public boolean isDisPlayFlag() {
        return disPlayFlag;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityIdName(String activityIdName) {
        this.activityIdName = activityIdName;
    }

    public void setDisPlayFlag(boolean disPlayFlag) {
        this.disPlayFlag = disPlayFlag;
    }
}
