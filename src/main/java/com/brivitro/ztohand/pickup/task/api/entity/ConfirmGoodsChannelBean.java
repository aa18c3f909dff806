package com.brivitro.ztohand.pickup.task.api.entity;

import java.io.Serializable;

/**
 * 确认物品时可选的渠道及价格
 */
public class ConfirmGoodsChannelBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String productId;
    private String productName;
    private double totalPrice;
    private boolean checked;
    private boolean init;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isInit() {
        return init;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setInit(boolean init) {
        this.init = init;
    }
}
