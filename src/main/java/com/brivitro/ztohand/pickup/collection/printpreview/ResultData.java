package com.brivitro.ztohand.pickup.collection.printpreview;

/**
 * 优惠券通知的结果：是否已核销
 */
public class ResultData {
    private boolean used;

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }
}
