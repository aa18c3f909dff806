package com.brivitro.ztohand.pickup.collection.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 优先运输方式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TransportType {

    /**
     * 无转寄
     */
    int NO = -1;

    /**
     * 空运
     */
    int AVIATION = 1;
}
