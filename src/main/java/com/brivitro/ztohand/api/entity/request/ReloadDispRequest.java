package com.brivitro.ztohand.api.entity.request;

/**
 * 重新派件提醒的时段（DISP_NO_PROBLEM）
 */
public class ReloadDispRequest {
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
