package com.brivitro.ztohand.api.entity.response;

/**
 * 集包标记
 */
public class BagMarkResponse {
    private String bagMark;

    public String getBagMark() {
        return bagMark;
    }

    public void setBagMark(String bagMark) {
        this.bagMark = bagMark;
    }
}
