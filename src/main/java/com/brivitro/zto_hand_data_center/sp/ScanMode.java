/*
 * Source-only annotation marking int values that pick a scan mode, with the allowed constants 0, 1
 * and 2 declared inside.
 */
package com.brivitro.zto_hand_data_center.sp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScanMode {
    /**
     * 单次扫描
     */
    int SINGLE_SCAN = 0;
    /**
     * 多次扫描
     */
    int MULTI_SCAN = 1;
    /**
     * 多次扫描,pda外设
     */
    int PDA_SCAN = 2;
}
