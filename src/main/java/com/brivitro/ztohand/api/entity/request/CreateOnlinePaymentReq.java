package com.brivitro.ztohand.api.entity.request;

import java.math.BigDecimal;

/**
 * SIGN_OFFLINE_PAYMENT：员工电子钱包线下充值，各项金额（元）与发送前算出的合计
 */
public class CreateOnlinePaymentReq {
    private String empCode;
    private String rechargeAmount;
    private String serviceFee;
    private String sumAmount;

    /**
     * 合计 = 充值金额 + 手续费，空的金额按 0 计
     */
    public void computeSumAmount() {
        sumAmount = amount(rechargeAmount).add(amount(serviceFee)).toPlainString();
    }

    private static BigDecimal amount(String value) {
        return value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getSumAmount() {
        return sumAmount;
    }
}
