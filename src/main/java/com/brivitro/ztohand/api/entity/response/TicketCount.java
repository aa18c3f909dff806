package com.brivitro.ztohand.api.entity.response;

import lombok.Getter;
import lombok.Setter;

/**
 * 工单数：待处理、已呼叫
 */
@Getter
@Setter
public class TicketCount {
    private int untreatedCount;
    private int handleCount;
}
