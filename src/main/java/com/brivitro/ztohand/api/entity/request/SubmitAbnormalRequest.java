package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单申诉
 */
@Getter
@Setter
public class SubmitAbnormalRequest {

    private String orderCode;
    private String reasonCode;
    private String remark;
}
