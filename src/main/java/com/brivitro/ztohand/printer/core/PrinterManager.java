package com.brivitro.ztohand.printer.core;

import android.content.Context;

/**
 * 面单打印，即 printer.manager.PrinterManager
 */
public class PrinterManager {

    public static com.brivitro.ztohand.printer.manager.PrinterManager getInstance(Context context) {
        return com.brivitro.ztohand.printer.manager.PrinterManager.getInstance(context);
    }
}
