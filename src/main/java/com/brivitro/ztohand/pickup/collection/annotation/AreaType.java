package com.brivitro.ztohand.pickup.collection.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 港澳台类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AreaType {

    /**
     * 普通港澳台
     */
    int AREA_NORMAL = 0;
    /**
     * 香港
     */
    int AREA_HK = 1;
    /**
     * 澳门
     */
    int AREA_MACAO = 2;
}
