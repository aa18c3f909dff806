/*
 * Three int constants, numbered 0 to 2, that name scan options.
 */
package com.brivitro.framework.incoming.a;

public interface ScanModes {
    int OPTION_FIRST = 0;
    int OPTION_SECOND = 1;
    int OPTION_THIRD = 2;
}
