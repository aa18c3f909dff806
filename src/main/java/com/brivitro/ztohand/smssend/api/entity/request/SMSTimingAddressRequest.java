package com.brivitro.ztohand.smssend.api.entity.request;

/**
 * 定时短信任务的收件人查询
 */
public class SMSTimingAddressRequest {
    private String id;
    private int pageIndex;
    private int pageSize;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
}
