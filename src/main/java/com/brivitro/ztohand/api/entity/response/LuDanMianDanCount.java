package com.brivitro.ztohand.api.entity.response;

/**
 * 电子面单余量：审核状态与剩余单号数（-1 为不限）
 */
public class LuDanMianDanCount {
    private boolean aduitSuccess;
    private int billCodeCount;

    public boolean isAduitSuccess() {
        return aduitSuccess;
    }

    public int getBillCodeCount() {
        return billCodeCount;
    }

    public void setAduitSuccess(boolean aduitSuccess) {
        this.aduitSuccess = aduitSuccess;
    }

    public void setBillCodeCount(int billCodeCount) {
        this.billCodeCount = billCodeCount;
    }
}
