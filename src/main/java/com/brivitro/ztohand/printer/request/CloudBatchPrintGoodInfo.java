package com.brivitro.ztohand.printer.request;

import java.io.Serializable;

/**
 * 云打印的物品：名称、重量（克）、运费（分）、备注
 */
public class CloudBatchPrintGoodInfo implements Serializable {

    private String goodsName;
    private long weight;
    private long freight;
    private String remark;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getWeight() {
        return weight;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }

    public long getFreight() {
        return freight;
    }

    public void setFreight(long freight) {
        this.freight = freight;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
