package com.brivitro.ztohand.pickup.collection.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 支付类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PayType {
    /**
     * 立即付款
     */
    int PAY_NOW = 1;
    /**
     * 到付
     */
    int PAY_ARRIVE = 2;
    /**
     * 月结
     */
    int PAY_MONTH = 3;
}
