package com.brivitro.ztohand.smssend.api.entity.response;

import com.brivitro.base.net.BaseEntity;
import com.brivitro.ztohand.smssend.api.entity.SMSReplyResult;
import java.util.List;

/**
 * 短信回复话题列表
 */
public class SMSQueryEntity extends BaseEntity {
    private int total;
    private List<SMSReplyResult> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SMSReplyResult> getItems() {
        return items;
    }

    public void setItems(List<SMSReplyResult> items) {
        this.items = items;
    }
}
