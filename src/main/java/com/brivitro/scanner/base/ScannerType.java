/*
 * Source-only annotation holding the scan types as ints; each is a distinct power of two, from 4
 * to 64.
 */
package com.brivitro.scanner.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 扫描类型 Type.SCAN_XXX
 */

@Retention(RetentionPolicy.SOURCE)
public @interface ScannerType {

    //默认type
    int SCAN_ZTO = 1 << 2;

    int SCAN_EBAY_PICKUP = 1 << 3;

    int SCAN_EBAY_SIGN = 1 << 4;

    int SCAN_UNRIPPED_SIGN = 1 << 5;

    int SCAN_RETURN = 1 << 6;
}
