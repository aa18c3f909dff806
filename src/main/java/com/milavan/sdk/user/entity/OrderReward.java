package com.milavan.sdk.user.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * An order's reward on the wallet statement.
 */
public class OrderReward {
    @JSONField(name = "reward")
    private String reward;
    @JSONField(name = "description")
    private String description;

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
