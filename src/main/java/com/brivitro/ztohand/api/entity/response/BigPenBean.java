package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;

/**
 * 大笔：三段码、袋型、四段码
 */
public class BigPenBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String mark;
    private String bagSize;
    private String fourMark;

    public String getMark() {
        return mark;
    }

    public String getBagSize() {
        return bagSize;
    }

    public String getFourMark() {
        return fourMark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setBagSize(String bagSize) {
        this.bagSize = bagSize;
    }

    public void setFourMark(String fourMark) {
        this.fourMark = fourMark;
    }
}
