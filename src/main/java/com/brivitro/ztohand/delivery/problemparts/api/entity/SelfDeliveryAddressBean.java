package com.brivitro.ztohand.delivery.problemparts.api.entity;

import java.io.Serializable;

/**
 * 自提点地址：联系方式、地址、自提时间，是否默认；保存时 flag 1 为设为默认、0 为不设；id 为空时新增
 */
public class SelfDeliveryAddressBean implements Serializable {
    private Long id;
    private String contract;
    private String address;
    private String pickupTime;
    private boolean defaultAddress;
    private int flag;

    public Long getId() {
        return this.id;
    }

    public String getContract() {
        return this.contract;
    }

    public String getAddress() {
        return this.address;
    }

    public String getPickupTime() {
        return this.pickupTime;
    }

    public boolean isDefaultAddress() {
        return this.defaultAddress;
    }

    public int getFlag() {
        return this.flag;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setContract(final String contract) {
        this.contract = contract;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public void setPickupTime(final String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public void setDefaultAddress(final boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public void setFlag(final int flag) {
        this.flag = flag;
    }
}
