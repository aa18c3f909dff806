package com.brivitro.zto_hand_data_center.sp;

import java.io.Serializable;

/**
 * 单号规则（正则），从服务端取得后存在本地（ShareManager.saveRule）
 */
public class RuleResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String allBillRule;
    private String ordBillRule;
    private String elecBill;
    private String cardBillRule;
    private String bagRule;
    private String returnBillRule;
    private String toBillRule;
    private String goodsPayRule;
    private String speedDispBill;
    private String starAirUnion;
    private String starAirUnionCardBillRule;

    public String getAllBillRule() {
        return allBillRule;
    }

    public void setAllBillRule(String allBillRule) {
        this.allBillRule = allBillRule;
    }

    public String getOrdBillRule() {
        return ordBillRule;
    }

    public void setOrdBillRule(String ordBillRule) {
        this.ordBillRule = ordBillRule;
    }

    public String getElecBill() {
        return elecBill;
    }

    public void setElecBill(String elecBill) {
        this.elecBill = elecBill;
    }

    public String getCardBillRule() {
        return cardBillRule;
    }

    public void setCardBillRule(String cardBillRule) {
        this.cardBillRule = cardBillRule;
    }

    public String getBagRule() {
        return bagRule;
    }

    public void setBagRule(String bagRule) {
        this.bagRule = bagRule;
    }

    public String getReturnBillRule() {
        return returnBillRule;
    }

    public void setReturnBillRule(String returnBillRule) {
        this.returnBillRule = returnBillRule;
    }

    public String getToBillRule() {
        return toBillRule;
    }

    public void setToBillRule(String toBillRule) {
        this.toBillRule = toBillRule;
    }

    public String getGoodsPayRule() {
        return goodsPayRule;
    }

    public void setGoodsPayRule(String goodsPayRule) {
        this.goodsPayRule = goodsPayRule;
    }

    public String getSpeedDispBill() {
        return speedDispBill;
    }

    public void setSpeedDispBill(String speedDispBill) {
        this.speedDispBill = speedDispBill;
    }

    public String getStarAirUnion() {
        return starAirUnion;
    }

    public void setStarAirUnion(String starAirUnion) {
        this.starAirUnion = starAirUnion;
    }

    public String getStarAirUnionCardBillRule() {
        return starAirUnionCardBillRule;
    }

    public void setStarAirUnionCardBillRule(String starAirUnionCardBillRule) {
        this.starAirUnionCardBillRule = starAirUnionCardBillRule;
    }
}
