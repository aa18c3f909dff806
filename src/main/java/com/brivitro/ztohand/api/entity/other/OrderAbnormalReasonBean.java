package com.brivitro.ztohand.api.entity.other;

import java.io.Serializable;

/**
 * 订单申诉原因
 */
public class OrderAbnormalReasonBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
