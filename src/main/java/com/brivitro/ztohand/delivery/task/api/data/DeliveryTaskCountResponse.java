package com.brivitro.ztohand.delivery.task.api.data;

import lombok.Getter;
import lombok.Setter;

/**
 * 各派件页签的数量：待派、问题件、代理点、签收、退改件
 */
@Getter
@Setter
public class DeliveryTaskCountResponse {
    private int dispCount;
    private int problemCount;
    private int compSignCount;
    private int signCount;
    private int rejectCount;
}
