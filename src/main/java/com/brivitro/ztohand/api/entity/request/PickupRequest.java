package com.brivitro.ztohand.api.entity.request;

/**
 * 订单列表查询
 */
public class PickupRequest {
    private int pageNo;
    private int pageSize;
    private String status;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getStatus() {
        return status;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
