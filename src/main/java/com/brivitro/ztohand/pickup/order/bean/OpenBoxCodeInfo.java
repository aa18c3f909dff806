package com.brivitro.ztohand.pickup.order.bean;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * 快递柜开箱码
 */
@Getter
@Setter
public class OpenBoxCodeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String boxCode;
    private String cabinetName;
    private String expireTime;
}
