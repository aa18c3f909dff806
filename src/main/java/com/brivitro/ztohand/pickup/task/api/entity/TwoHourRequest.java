package com.brivitro.ztohand.pickup.task.api.entity;

/**
 * 两小时订单列表
 */
public class TwoHourRequest {
    private String openId;
    private int pageNo;
    private int pageSize;

    public TwoHourRequest() {
    }

    public TwoHourRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public String getOpenId() {
        return openId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
