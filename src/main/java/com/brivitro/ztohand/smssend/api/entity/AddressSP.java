package com.brivitro.ztohand.smssend.api.entity;

import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.AddressBean;
import java.io.Serializable;
import java.util.List;

/**
 * 缓存的省市区地址表（序列化后存入本地）
 */
public class AddressSP implements Serializable {
    private List<AddressBean> address;

    private static final long serialVersionUID = 1L;

    public List<AddressBean> getAddress() {
        return address;
    }

    public void setAddress(List<AddressBean> address) {
        this.address = address;
    }
}
