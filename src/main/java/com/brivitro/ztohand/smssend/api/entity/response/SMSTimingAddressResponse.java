package com.brivitro.ztohand.smssend.api.entity.response;

import com.brivitro.base.net.BaseEntity;
import com.brivitro.ztohand.smssend.api.entity.TimingAddressEntity;
import java.util.List;

/**
 * 定时任务的收件人分页
 */
public class SMSTimingAddressResponse extends BaseEntity {
    private int total;
    private int totalPage;
    private List<TimingAddressEntity> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<TimingAddressEntity> getList() {
        return list;
    }

    public void setList(List<TimingAddressEntity> list) {
        this.list = list;
    }
}
