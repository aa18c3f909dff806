package com.brivitro.ztohand.api;

import com.brivitro.ztohand.printer.bean.PrintBean;

/**
 * 打印结果日志
 */
public class PrintLogApi {

    public static void uploadPrintResult(int type, boolean success, String message, PrintBean printBean) {
        PrintApi.uploadPrintLog(type, success, message, printBean);
    }
}
