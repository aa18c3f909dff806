package com.brivitro.ztohand.data.bean;

import com.brivitro.ztohand.api.entity.response.ConfigInfoBean;
import com.brivitro.ztohand.api.entity.response.SalesManEntity;

import java.io.Serializable;

/**
 * 到派扫描当前的录入信息：业务员、物品、班次（车签）与三段码（派件站点），
 * 每个扫到的单号按它建一条 ToSendDataBean
 */
public class ToSendInfoBean implements Serializable {

    private final SalesManEntity salesMan;
    private String goods;
    private ConfigInfoBean classes;
    private String thirdCode;

    public ToSendInfoBean(SalesManEntity salesMan, String goods, ConfigInfoBean classes, String thirdCode) {
        this.salesMan = salesMan;
        this.goods = goods;
        this.classes = classes;
        this.thirdCode = thirdCode;
    }

    public SalesManEntity getSalesMan() {
        return salesMan;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public ConfigInfoBean getClasses() {
        return classes;
    }

    public void setClasses(ConfigInfoBean classes) {
        this.classes = classes;
    }

    public String getThirdCode() {
        return thirdCode;
    }

    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
    }
}
