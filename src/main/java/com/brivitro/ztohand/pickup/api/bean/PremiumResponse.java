package com.brivitro.ztohand.pickup.api.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * 保价费
 */
@Getter
@Setter
public class PremiumResponse {

    private double premium;
}
