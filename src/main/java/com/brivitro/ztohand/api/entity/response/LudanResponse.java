package com.brivitro.ztohand.api.entity.response;

import lombok.Getter;
import lombok.Setter;

/**
 * 录单结果
 */
@Getter
@Setter
public class LudanResponse {

    private String billCode;
    private String orderCode;
}
