package com.brivitro.ztohand.api.entity.request;

/**
 * 派件任务数量的查询时段（COUNT_DISP）
 */
public class DeliveryTaskCountRequest {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return this.startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setStartTime(final String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(final String endTime) {
        this.endTime = endTime;
    }
}
