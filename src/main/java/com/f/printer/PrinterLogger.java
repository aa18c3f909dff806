/*
 * Receives printer callbacks and writes each outcome to the Android debug log under the JQPrinter
 * tag, mapping known negative error codes to fixed messages.
 */
package com.f.printer;

import android.util.Log;

import com.brivitro.printer.callback.PrinterListener;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class PrinterLogger implements PrinterListener {
    private static String TAG = "JQPrinter";

    static {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    public PrinterLogger() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public void onConnected() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Despite the callback name, the logged message reads as a print success.
        Log.d(TAG, "onSuccess: 打印成功");
    }

    @Override
    public void onFailed(int errorno, String errmsg) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Codes -1 to -5 map to fixed messages for not connected, cover open, out of paper,
        // overheating and low battery; only -6 logs errmsg, and any other code logs nothing since
        // there is no default branch.
        switch (errorno) {
            case -1:
                Log.d(TAG, "onError: 打印机未连接");
                break;
            case -2:
                Log.d(TAG, "onError: 打印机未关盖");
                break;
            case -3:
                Log.d(TAG, "onError: 打印机缺纸");
                break;
            case -4:
                Log.d(TAG, "onError: 打印机过热");
                break;
            case -5:
                Log.d(TAG, "onError: 打印机低电量");
                break;
            case -6:
                Log.d(TAG, "onError: " + errmsg);
                break;
        }
    }


}
