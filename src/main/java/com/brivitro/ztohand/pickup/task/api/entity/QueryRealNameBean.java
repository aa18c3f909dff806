package com.brivitro.ztohand.pickup.task.api.entity;

/**
 * 运单能否二次实名
 */
public class QueryRealNameBean {
    private boolean canRealName;
    private String message;

    public boolean isCanRealName() {
        return canRealName;
    }

    public String getMessage() {
        return message;
    }

    public void setCanRealName(boolean canRealName) {
        this.canRealName = canRealName;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
