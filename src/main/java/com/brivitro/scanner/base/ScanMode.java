/*
 * Source-retained int constants for single, multi and PDA scan modes.
 */
package com.brivitro.scanner.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScanMode {
    int SINGLE_SCAN = 0;
    int MULTI_SCAN = 1;
    int PDA_SCAN = 2;
}
