package com.brivitro.ztohand.pickup.billcodeinfo.entity;

import java.io.Serializable;

/**
 * 面单上的大笔信息
 */
public class BigPenEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String mark;
    private String bagAddr;
    private String fourMark;
    private String info;

    public String getMark() {
        return mark;
    }

    public String getBagAddr() {
        return bagAddr;
    }

    public String getFourMark() {
        return fourMark;
    }

    public String getInfo() {
        return info;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setBagAddr(String bagAddr) {
        this.bagAddr = bagAddr;
    }

    public void setFourMark(String fourMark) {
        this.fourMark = fourMark;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
