package com.brivitro.ztohand.api.entity.response;

/**
 * 工单数：待处理、已呼叫
 */
public class TicketCount {
    private int untreatedCount;
    private int handleCount;

    public int getUntreatedCount() {
        return untreatedCount;
    }

    public int getHandleCount() {
        return handleCount;
    }

    public void setUntreatedCount(int untreatedCount) {
        this.untreatedCount = untreatedCount;
    }

    public void setHandleCount(int handleCount) {
        this.handleCount = handleCount;
    }
}
