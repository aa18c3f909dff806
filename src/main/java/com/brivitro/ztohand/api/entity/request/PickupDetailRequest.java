package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 揽件记录详情（按运单号）
 */
@Getter
@Setter
public class PickupDetailRequest {

    private String billCode;
}
