package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.entity;

import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import java.io.Serializable;
import java.util.List;

/**
 * 批量录单选择的物品：类型、重量、运费、增值服务
 */
public class BatchSelectGoodsInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String goodsType;
    private String weight;
    private String freight;
    private int transportType;
    private boolean checkAllUse;
    private List<ValueAddedInfo> valueAddedInfoList;

    public String getGoodsType() {
        return goodsType;
    }

    public String getWeight() {
        return weight;
    }

    public String getFreight() {
        return freight;
    }

    public int getTransportType() {
        return transportType;
    }

    public boolean isCheckAllUse() {
        return checkAllUse;
    }

    public List<ValueAddedInfo> getValueAddedInfoList() {
        return valueAddedInfoList;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setTransportType(int transportType) {
        this.transportType = transportType;
    }

    public void setCheckAllUse(boolean checkAllUse) {
        this.checkAllUse = checkAllUse;
    }

    public void setValueAddedInfoList(List<ValueAddedInfo> valueAddedInfoList) {
        this.valueAddedInfoList = valueAddedInfoList;
    }
}
