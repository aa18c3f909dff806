/*
 * Holds one goods entry: name, weight, freight and discount price, all as strings. Name, weight
 * and freight are null until set. The discount starts as "0" and is written only from a double.
 */
package com.brivitro.ztohand.pickup.api.bean;

/**
 * 揽件货品信息
 *
 */
public class PickupGoodsInfo {

    private String name;
    private String weight;
    private String freight;
    private String discountPrice;

    public PickupGoodsInfo() {
        // The discount defaults to "0" so the field is never null.
        discountPrice = "0";
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    /**
     * Stored via String.valueOf, so 5 becomes "5.0" and 0.1 becomes "0.1". The reading side
     * receives that text, never the double.
     */
    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = String.valueOf(discountPrice);
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }


    @Override
    public String toString() {
        return "PickupGoodsInfo{" +
                "name='" + name + '\'' +
                ", weight='" + weight + '\'' +
                ", freight='" + freight + '\'' +
                ", discountPrice='" + discountPrice + '\'' +
                '}';
    }
}
