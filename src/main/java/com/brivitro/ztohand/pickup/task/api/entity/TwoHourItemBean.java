package com.brivitro.ztohand.pickup.task.api.entity;

import java.util.List;

/**
 * 两小时收件列表的一页
 */
public class TwoHourItemBean {
    private int pageNo;
    private int pageSize;
    private int total;
    private List<OrderInfoBean> list;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public List<OrderInfoBean> getList() {
        return list;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<OrderInfoBean> list) {
        this.list = list;
    }
}
