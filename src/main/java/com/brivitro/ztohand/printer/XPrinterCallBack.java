package com.brivitro.ztohand.printer;

/**
 * 打印一单的结果
 */
public interface XPrinterCallBack {

    /**
     * @param screenType 打印用的模板
     * @param isSuccess  打印机是否回报打印完成
     */
    void success(int screenType, boolean isSuccess, String msg, String code);

    void error(String msg, String code);
}
