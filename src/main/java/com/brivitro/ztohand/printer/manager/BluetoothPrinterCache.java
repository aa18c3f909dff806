package com.brivitro.ztohand.printer.manager;

import android.content.Context;

import com.brivitro.base.utils.JsonUtil;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.printer.bean.BluetoothPrinterDeviceInfo;

/**
 * 当前使用的蓝牙打印机（null 表示没有）
 */
public class BluetoothPrinterCache {

    static final String KEY_PRINTER = "bluetooth_printer_current";

    public static void savePrinter(Context context, BluetoothPrinterDeviceInfo printer) {
        ShareManager.getInstance().putString(KEY_PRINTER, printer == null ? "" : JsonUtil.toJson(printer));
    }

    public static BluetoothPrinterDeviceInfo getPrinter(Context context) {
        String json = ShareManager.getInstance().getString(KEY_PRINTER);
        if (json == null || json.isEmpty()) {
            return null;
        }
        return JsonUtil.fromJson(json, BluetoothPrinterDeviceInfo.class);
    }
}
