package com.brivitro.ztohand.api.entity.request;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 国际件（及确认物品）同步：物品、尺寸、申报价值、目的地
 */
@Getter
@Setter
public class SynInternationalExpressInfoRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderCode;
    private String billCode;
    private String id;
    private String name;
    private String orderTypeId;
    private double weight;
    private double length;
    private double width;
    private double height;
    private double totalPrice;
    private String destination;
    private String targetCountry;
    private String province;
    private String productName;
}
