package com.brivitro.ztohand.api.entity.request;

import java.io.Serializable;

/**
 * 语音模板的变量值：时间、地址
 */
public class TParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String time;
    private String address;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
