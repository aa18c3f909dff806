package com.brivitro.ztohand.api.entity.response;

import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.AddressBean;

import java.util.List;

/**
 * QUERY_AREA 的地址区域：省、市、区平铺一表，各带上级的 id（省的为 0）
 */
public class AddressResponseAll {
    private List<AddressBean> address;

    public List<AddressBean> getAddress() {
        return address;
    }
}
