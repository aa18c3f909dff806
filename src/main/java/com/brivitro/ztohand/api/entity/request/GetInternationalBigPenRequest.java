package com.brivitro.ztohand.api.entity.request;

/**
 * 国际件大笔查询
 */
public class GetInternationalBigPenRequest {
    private String billCode;
    private String weight;

    public String getBillCode() {
        return billCode;
    }

    public String getWeight() {
        return weight;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
