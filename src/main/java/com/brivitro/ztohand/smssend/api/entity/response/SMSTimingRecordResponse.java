package com.brivitro.ztohand.smssend.api.entity.response;

import com.brivitro.base.net.BaseEntity;
import com.brivitro.ztohand.smssend.api.entity.SMSTimingRecordEntity;
import java.util.List;

/**
 * 定时任务分页
 */
public class SMSTimingRecordResponse extends BaseEntity {
    private int total;
    private List<SMSTimingRecordEntity> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SMSTimingRecordEntity> getItems() {
        return items;
    }

    public void setItems(List<SMSTimingRecordEntity> items) {
        this.items = items;
    }
}
