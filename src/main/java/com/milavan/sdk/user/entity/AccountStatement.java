package com.milavan.sdk.user.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

/**
 * One line of the courier's wallet statement: its type, when, the order, the income (signed text, e.g. "+3.50") and
 * how a withdrawal was paid (cash and coins).
 */
public class AccountStatement {
    @JSONField(name = "type")
    private String type;
    @JSONField(name = "occur_time")
    private Date occurTime;
    @JSONField(name = "order_id")
    private String orderId;
    @JSONField(name = "mail_no")
    private String mailNo;
    @JSONField(name = "description")
    private String description;
    @JSONField(name = "sender_name")
    private String senderName;
    @JSONField(name = "basic_income")
    private String basicIncome;
    @JSONField(name = "cash")
    private double cash;
    @JSONField(name = "gg_coin")
    private double ggCoin;
    @JSONField(name = "order_reward")
    private OrderReward orderReward;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(Date occurTime) {
        this.occurTime = occurTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMailNo() {
        return mailNo;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getBasicIncome() {
        return basicIncome;
    }

    public void setBasicIncome(String basicIncome) {
        this.basicIncome = basicIncome;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public double getGgCoin() {
        return ggCoin;
    }

    public void setGgCoin(double ggCoin) {
        this.ggCoin = ggCoin;
    }

    public OrderReward getOrderReward() {
        return orderReward;
    }

    public void setOrderReward(OrderReward orderReward) {
        this.orderReward = orderReward;
    }
}
