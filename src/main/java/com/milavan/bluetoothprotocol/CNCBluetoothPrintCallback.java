package com.milavan.bluetoothprotocol;

/**
 * How a print job went: the waybill being printed, an error, success, and the end in any case.
 */
public interface CNCBluetoothPrintCallback {
    void onPrinting(String no);

    void onPrintError(String desc);

    void onPrintSuccess();

    void onPrintFinally();
}
