package com.brivitro.ztohand.realname.model.data;

import com.security.inner.enhance.x;

/**
 * description : 实名登记接口向后台传递批量单号的接口
 */
public class RealReceiveInfoBean {

    /**
     * All three fields default to empty strings, so an entry built without setters holds empty
     * values rather than nulls.
     */
    private String billCode = "";
    private String receivePhone = "";
    private String goodsName = "";

    public String getBillCode() {
        return (String) x.l(83886446, this);
    }

    public String getGoodsName() {
        return (String) x.l(83886447, this);
    }

    public String getReceivePhone() {
        return (String) x.l(83886448, this);
    }

    public void setBillCode(String billCode) {
        x.v(83886449, this, billCode);
    }

    public void setGoodsName(String goodsName) {
        x.v(83886450, this, goodsName);
    }

    public void setReceivePhone(String receivePhone) {
        x.v(83886451, this, receivePhone);
    }
}
