package com.brivitro.ztohand.pickup.task.api.entity;

import java.util.List;

/**
 * 运费查询
 */
public class QueryFreightRequest {
    private String orderCode;
    private String partnerId;
    private String partnerIdSumUpValue;
    private String partnerIdsumupvalue;
    private String twoHourOrderType;
    private String weight;
    private String senderProvince;
    private String senderCity;
    private String sendCounty;
    private String receiverProvince;
    private String receiverCity;
    private String receiveCounty;
    private List<ValueAddedInfo> valueAddedDTOList;

    /**
     * 合作方式（服务端的另一字段名）
     */
    public void setPartnerIdSumUpValue(String partnerIdSumUpValue) {
        this.partnerIdSumUpValue = partnerIdSumUpValue;
    }

    public void setPartnerIdsumupvalue(String partnerIdsumupvalue) {
        this.partnerIdsumupvalue = partnerIdsumupvalue;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerIdSumUpValue() {
        return partnerIdSumUpValue;
    }

    public String getTwoHourOrderType() {
        return twoHourOrderType;
    }

    public String getWeight() {
        return weight;
    }

    public String getSenderProvince() {
        return senderProvince;
    }

    public String getSenderCity() {
        return senderCity;
    }

    public String getSendCounty() {
        return sendCounty;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public String getReceiveCounty() {
        return receiveCounty;
    }

    public List<ValueAddedInfo> getValueAddedDTOList() {
        return valueAddedDTOList;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setTwoHourOrderType(String twoHourOrderType) {
        this.twoHourOrderType = twoHourOrderType;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setSenderProvince(String senderProvince) {
        this.senderProvince = senderProvince;
    }

    public void setSenderCity(String senderCity) {
        this.senderCity = senderCity;
    }

    public void setSendCounty(String sendCounty) {
        this.sendCounty = sendCounty;
    }

    public void setReceiverProvince(String receiverProvince) {
        this.receiverProvince = receiverProvince;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public void setReceiveCounty(String receiveCounty) {
        this.receiveCounty = receiveCounty;
    }

    public void setValueAddedDTOList(List<ValueAddedInfo> valueAddedDTOList) {
        this.valueAddedDTOList = valueAddedDTOList;
    }
}
