/*
 * Scan mode bit flags; MODE_BOX sets both the line-scan bit and the preview bit.
 */
package com.brivitro.scanner.constants;

public interface ScanModes {
    int MODE_PREVIEW = 1<<8;

    int MODE_LINE_SCAN = 1<<9;

    int MODE_BOX = (1<<9) + (1<<8);
}
