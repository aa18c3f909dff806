package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.entity;

import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import java.io.Serializable;
import java.util.List;

/**
 * 批量录单的一行：收件人、物品、校验失败原因
 */
public class BatchRecordItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private int index;
    private CustomerEditRequest receiver;
    private String goodsType;
    private String goodsWeight;
    private String goodsFreight;
    private String checkFailReason;
    private List<ValueAddedInfo> valueAddedList;

    public int getIndex() {
        return index;
    }

    public CustomerEditRequest getReceiver() {
        return receiver;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public String getGoodsFreight() {
        return goodsFreight;
    }

    public String getCheckFailReason() {
        return checkFailReason;
    }

    public List<ValueAddedInfo> getValueAddedList() {
        return valueAddedList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setReceiver(CustomerEditRequest receiver) {
        this.receiver = receiver;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public void setGoodsFreight(String goodsFreight) {
        this.goodsFreight = goodsFreight;
    }

    public void setCheckFailReason(String checkFailReason) {
        this.checkFailReason = checkFailReason;
    }

    public void setValueAddedList(List<ValueAddedInfo> valueAddedList) {
        this.valueAddedList = valueAddedList;
    }
}
