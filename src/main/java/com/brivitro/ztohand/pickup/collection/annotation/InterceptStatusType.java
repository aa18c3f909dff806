package com.brivitro.ztohand.pickup.collection.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 快件拦截状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface InterceptStatusType {
    /**
     * 拦截中
     */
    String INTERCEPTING_STATUS = "0";
    /**
     * 已拦截
     */
    String INTERCEPTING_SUCCESS = "1";
    /**
     * 拦截成功
     */
    String INTERCEPT_STATUS = "2";
}
