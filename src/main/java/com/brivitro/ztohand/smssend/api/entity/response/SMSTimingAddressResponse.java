package com.brivitro.ztohand.smssend.api.entity.response;

import com.brivitro.base.net.BaseEntity;
import com.brivitro.ztohand.smssend.api.entity.TimingAddressEntity;
import java.util.List;

/**
 * 定时任务的收件人分页
 */
public class SMSTimingAddressResponse extends BaseEntity {
    private int total;
    private List<TimingAddressEntity> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TimingAddressEntity> getItems() {
        return items;
    }

    public void setItems(List<TimingAddressEntity> items) {
        this.items = items;
    }
}
