package com.brivitro.ztohand.pickup.task.api.entity;

import java.io.Serializable;

/**
 * 寄件客户的会员等级：等级值与名称
 */
public class MemberLevel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String value;
    private String name;

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }
}
