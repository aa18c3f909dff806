package com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the address picker library's region (selsectaddresslibrary, not served by Maven
 * Central): a province, city or district with its code, its parent's id and its children.
 */
public class AddressBean implements Serializable {
    private long id;
    private long parentid;
    private String fullname;
    private String code;
    private List<AddressBean> beanList = new ArrayList<>();

    public long getId() {
        return id;
    }

    public long getParentid() {
        return parentid;
    }

    public String getFullname() {
        return fullname;
    }

    public String getCode() {
        return code;
    }

    public List<AddressBean> getBeanList() {
        if (beanList == null) {
            beanList = new ArrayList<>();
        }
        return beanList;
    }

    public void setBeanList(List<AddressBean> beanList) {
        this.beanList = beanList;
    }
}
