package com.brivitro.ztohand.api.entity.response;

import lombok.Getter;
import lombok.Setter;

/**
 * CHECK_EMP_RED_PACKET_STATUS：能否领取红包、今天是否已领取
 */
@Getter
@Setter
public class RedPacketStatusEntity {
    private boolean canReceiveRedPacket;
    private boolean todayReceived;
}
