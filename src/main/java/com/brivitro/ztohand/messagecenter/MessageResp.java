package com.brivitro.ztohand.messagecenter;

import com.brivitro.ztohand.messagecenter.model.response.RspMessageBean;

import java.util.List;

/**
 * 一页消息
 */
public class MessageResp {

    private int total;
    private List<RspMessageBean> data;

    public int getTotal() {
        return total;
    }

    public List<RspMessageBean> getData() {
        return data;
    }

    public void setData(List<RspMessageBean> data) {
        this.data = data;
    }
}
