package com.brivitro.ztohand.delivery.task.api.data;

/**
 * 拦截件列表的查询：拦截状态与时段
 */
public class InterceptListRequest {
    private final int interceptStatus;
    private final String startTime;
    private final String endTime;

    public InterceptListRequest(int interceptStatus, String startTime, String endTime) {
        this.interceptStatus = interceptStatus;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getInterceptStatus() {
        return this.interceptStatus;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }
}
