package com.brivitro.ztohand.api.entity.response;

/**
 * CHECK_EMP_RED_PACKET_STATUS：能否领取红包、今天是否已领取
 */
public class RedPacketStatusEntity {
    private boolean canReceiveRedPacket;
    private boolean todayReceived;

    public boolean isCanReceiveRedPacket() {
        return canReceiveRedPacket;
    }

    public boolean isTodayReceived() {
        return todayReceived;
    }

    public void setCanReceiveRedPacket(boolean canReceiveRedPacket) {
        this.canReceiveRedPacket = canReceiveRedPacket;
    }

    public void setTodayReceived(boolean todayReceived) {
        this.todayReceived = todayReceived;
    }
}
