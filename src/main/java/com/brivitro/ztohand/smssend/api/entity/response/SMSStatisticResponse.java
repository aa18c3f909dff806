package com.brivitro.ztohand.smssend.api.entity.response;

import com.brivitro.base.net.BaseEntity;

/**
 * 短信中心执行结果统计：一类及其条数
 */
public class SMSStatisticResponse extends BaseEntity {
    private String type;
    private int count;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
