package com.brivitro.ztohand.delivery.task.api.data;

import java.io.Serializable;

/**
 * 客户标签
 */
public class CustomTag implements Serializable {
    private String name;

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }
}
