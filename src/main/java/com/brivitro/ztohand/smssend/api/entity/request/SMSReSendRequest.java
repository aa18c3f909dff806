package com.brivitro.ztohand.smssend.api.entity.request;

import java.util.List;

/**
 * 重发短信
 */
public class SMSReSendRequest {
    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
