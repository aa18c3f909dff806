package com.brivitro.ztohand.printer.request;

import java.io.Serializable;

/**
 * 云打印的增值服务说明：类型（YXS、VIP、COSTD、COD、INS、RFO）、代收金额、物品和重量
 */
public class AppreciationService implements Serializable {

    private String appreciationType;
    private double collectSum;
    private String goodsName;
    private double weight;

    public String getAppreciationType() {
        return appreciationType;
    }

    public void setAppreciationType(String appreciationType) {
        this.appreciationType = appreciationType;
    }

    public double getCollectSum() {
        return collectSum;
    }

    public void setCollectSum(double collectSum) {
        this.collectSum = collectSum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
