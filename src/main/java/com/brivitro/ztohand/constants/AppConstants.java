package com.brivitro.ztohand.constants;

/**
 * 进程内的全局开关
 */
public class AppConstants {

    /**
     * 为 true 时打印结果页不发送打印结果事件
     */
    public static boolean disablePrintResultEvent = false;
}
