/*
 * Integer style constants 2, 4, 8 and 16 for scan screens. The annotation is kept only in source
 * and is absent from compiled classes.
 */
package com.brivitro.ztohand.ui.scanner;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemStyle {
    /**
     * 单件扫描
     */
    int STYLE_SINGLE_SCAN = 4;
    /**
     * 批量扫描
     */
    int STYLE_BATCH_SCAN = 8;
    /**
     * 等待录入
     */
    int STYLE_REGISTER = 2;
    /**
     * PDA专用界面
     */
    int STYLE_PDA_SCAN = 16;
}
