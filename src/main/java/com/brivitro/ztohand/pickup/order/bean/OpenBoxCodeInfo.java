package com.brivitro.ztohand.pickup.order.bean;

import java.io.Serializable;

/**
 * 快递柜开箱码
 */
public class OpenBoxCodeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String boxCode;
    private String cabinetName;
    private String expireTime;

    public String getBoxCode() {
        return boxCode;
    }

    public String getCabinetName() {
        return cabinetName;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public void setCabinetName(String cabinetName) {
        this.cabinetName = cabinetName;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
