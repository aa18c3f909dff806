package com.brivitro.ztohand.delivery.problemparts.api.entity;

import java.util.List;

/**
 * 签收扫描时查到的运单状态
 */
public class WaybillTypBean {
    private List<HistoryBean> data;

    public List<HistoryBean> getData() {
        return this.data;
    }

    public void setData(final List<HistoryBean> data) {
        this.data = data;
    }
}
