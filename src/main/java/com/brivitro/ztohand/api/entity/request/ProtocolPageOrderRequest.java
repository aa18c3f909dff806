package com.brivitro.ztohand.api.entity.request;

/**
 * 协议客户任务（按订单分页）
 */
public class ProtocolPageOrderRequest {
    private int dateRange;
    private int type;
    private int pageNo;
    private int pageSize;

    public int getDateRange() {
        return dateRange;
    }

    public int getType() {
        return type;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setDateRange(int dateRange) {
        this.dateRange = dateRange;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** the protocol customer whose orders are listed; empty for all */
    private String customerCode;

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }
}
