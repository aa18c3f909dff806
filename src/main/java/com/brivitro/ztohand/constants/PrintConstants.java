package com.brivitro.ztohand.constants;

/**
 * 打印状态
 */
public class PrintConstants {

    /**
     * 当前面单是否已打印过（重打）
     */
    public static boolean printed = false;
}
