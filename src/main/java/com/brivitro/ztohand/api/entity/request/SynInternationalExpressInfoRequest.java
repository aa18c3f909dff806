package com.brivitro.ztohand.api.entity.request;

import java.io.Serializable;

/**
 * 国际件（及确认物品）同步：物品、尺寸、申报价值、目的地
 */
public class SynInternationalExpressInfoRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    private String orderCode;
    private String billCode;
    private String id;
    private String name;
    private String orderTypeId;
    private double weight;
    private double length;
    private double width;
    private double height;
    private double totalPrice;
    private String destination;
    private String targetCountry;
    private String province;
    private String productName;

    public String getOrderCode() {
        return orderCode;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrderTypeId() {
        return orderTypeId;
    }

    public double getWeight() {
        return weight;
    }

    public double getLength() {
        return length;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getDestination() {
        return destination;
    }

    public String getTargetCountry() {
        return targetCountry;
    }

    public String getProvince() {
        return province;
    }

    public String getProductName() {
        return productName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderTypeId(String orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setTargetCountry(String targetCountry) {
        this.targetCountry = targetCountry;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
