package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;

/**
 * 大笔：三段码、集包地
 */
public class BigPenAddressResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private String mark;
    private String bagAddr;
    private String fourMark;

    public String getMark() {
        return mark;
    }

    public String getBagAddr() {
        return bagAddr;
    }

    public String getFourMark() {
        return fourMark;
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
}
