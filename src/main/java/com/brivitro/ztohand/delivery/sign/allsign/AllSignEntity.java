package com.brivitro.ztohand.delivery.sign.allsign;

import com.brivitro.ztohand.delivery.task.api.data.AddServiceBean;
import java.io.Serializable;
import java.util.List;

/**
 * 一键签收的一票：单号、签收人、代收/到付（collectionType 1 到付、2 代收；pay 为已付）、增值服务
 */
public class AllSignEntity implements Serializable {
    private String billCode;
    private String signUser;
    private int collectionType;
    private double collectionMoney;
    private boolean pay;
    private int vadType;
    private List<AddServiceBean> beanList;
    private String imageCode;

    public String getBillCode() {
        return this.billCode;
    }

    public String getSignUser() {
        return this.signUser;
    }

    public int getCollectionType() {
        return this.collectionType;
    }

    public double getCollectionMoney() {
        return this.collectionMoney;
    }

    public boolean isPay() {
        return this.pay;
    }

    public int getVadType() {
        return this.vadType;
    }

    public List<AddServiceBean> getBeanList() {
        return this.beanList;
    }

    public String getImageCode() {
        return this.imageCode;
    }

    public void setBillCode(final String billCode) {
        this.billCode = billCode;
    }

    public void setSignUser(final String signUser) {
        this.signUser = signUser;
    }

    public void setCollectionType(final int collectionType) {
        this.collectionType = collectionType;
    }

    public void setCollectionMoney(final double collectionMoney) {
        this.collectionMoney = collectionMoney;
    }

    public void setPay(final boolean pay) {
        this.pay = pay;
    }

    public void setVadType(final int vadType) {
        this.vadType = vadType;
    }

    public void setBeanList(final List<AddServiceBean> beanList) {
        this.beanList = beanList;
    }

    public void setImageCode(final String imageCode) {
        this.imageCode = imageCode;
    }
}
