package com.brivitro.ztohand.pickup.order.bean;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 订单查询结果的一行
 */
@Getter
@Setter
public class OrderQryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderCode;
    private String billCode;
    private String sendName;
    private String sendMobile;
    private long createDate;
    private int printStatus;
    private int status;
}
