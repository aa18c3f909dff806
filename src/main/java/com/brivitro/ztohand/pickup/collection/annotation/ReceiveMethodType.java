package com.brivitro.ztohand.pickup.collection.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 揽件方式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ReceiveMethodType {

    /**
     * 自送
     */
    String SELF = "1";
    /**
     * 上门
     */
    String DOOR = "2";
    /**
     * 无
     */
    String NO = "";
}
