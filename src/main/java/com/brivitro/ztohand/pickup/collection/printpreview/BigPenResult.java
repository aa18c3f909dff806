package com.brivitro.ztohand.pickup.collection.printpreview;

import com.brivitro.ztohand.pickup.task.api.entity.InternationaleBigPenResponse;

/**
 * 打印预览显示的大笔：三段码、袋型、集包地与提示
 */
public class BigPenResult {
    private String bigPenCode;
    private String mark;
    private String bigPenCenterAddress;
    private String extraTip;

    public BigPenResult(InternationaleBigPenResponse response) {
        mark = response.getMark();
        bigPenCenterAddress = response.getBagAddr();
        extraTip = response.getInfo();
    }

    public String getBigPenCode() {
        return bigPenCode;
    }

    public void setBigPenCode(String bigPenCode) {
        this.bigPenCode = bigPenCode;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getBigPenCenterAddress() {
        return bigPenCenterAddress;
    }

    public String getExtraTip() {
        return extraTip;
    }
}
