package com.brivitro.ztohand.api.entity.request.page;

import lombok.Getter;
import lombok.Setter;

/**
 * 修改最晚揽件时间
 */
@Getter
@Setter
public class AbnormalStatsRequest {

    private String orderCode;
    private String partnerId;
    private Long lastTakingTime;
}
