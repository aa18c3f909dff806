package com.brivitro.ztohand.pickup.api.bean;

/**
 * 保价费
 */
public class PremiumResponse {
    private double premium;

    public double getPremium() {
        return premium;
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }
}
