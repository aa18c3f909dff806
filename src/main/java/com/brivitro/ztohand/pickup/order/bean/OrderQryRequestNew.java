package com.brivitro.ztohand.pickup.order.bean;

/**
 * 订单查询（按标签）
 */
public class OrderQryRequestNew {
    private String keyword;
    private int pageNo;
    private int pageSize;

    public String getKeyword() {
        return keyword;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
