package com.brivitro.ztohand.smssend.api.entity.response;

import com.brivitro.base.net.BaseEntity;

/**
 * 重发结果
 */
public class SMSRetryResponse extends BaseEntity {
    private String id;
    private boolean success;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
