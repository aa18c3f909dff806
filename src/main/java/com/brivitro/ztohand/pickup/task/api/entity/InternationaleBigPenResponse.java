package com.brivitro.ztohand.pickup.task.api.entity;

import java.io.Serializable;

/**
 * 大笔查询结果（国内、国际件共用）：三段码、集包地、四段码与提示
 */
public class InternationaleBigPenResponse implements Serializable {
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
