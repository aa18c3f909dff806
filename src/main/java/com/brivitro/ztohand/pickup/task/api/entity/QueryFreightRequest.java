package com.brivitro.ztohand.pickup.task.api.entity;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * 运费查询
 */
@Getter
@Setter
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

    /** 合作方式（服务端另一字段名），lombok 按大小写不敏感的规则不生成 */
    public void setPartnerIdsumupvalue(String partnerIdsumupvalue) {
        this.partnerIdsumupvalue = partnerIdsumupvalue;
    }
}
