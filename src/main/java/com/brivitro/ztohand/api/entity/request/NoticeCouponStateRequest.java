package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 通知优惠券已使用
 */
@Getter
@Setter
public class NoticeCouponStateRequest {

    private String couponKey;
    private String billCode;
}
