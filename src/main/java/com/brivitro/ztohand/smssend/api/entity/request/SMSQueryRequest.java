package com.brivitro.ztohand.smssend.api.entity.request;

/**
 * 短信回复话题与发送记录的分页查询；status 为发送记录的网关状态（{@code GateWayType}，-1 全部）
 */
public class SMSQueryRequest {
    private int pageIndex;
    private int pageSize;
    private int status = -1;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
