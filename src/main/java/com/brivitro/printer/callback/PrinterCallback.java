package com.brivitro.printer.callback;

import com.brivitro.printer.PrintData;

/**
 * Connection events of a printer controller.
 */
public interface PrinterCallback {
    void onDeviceReady(PrintData printData);

    /** A failed connection: a negative code and its message. */
    void onStatusChanged(int code, String message);
}
