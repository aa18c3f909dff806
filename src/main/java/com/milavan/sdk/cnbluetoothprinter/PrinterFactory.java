package com.milavan.sdk.cnbluetoothprinter;

import com.milavan.bluetoothprotocol.CNCBluetoothPrinterProtocol;

/**
 * Makes the protocol of one vendor's printers.
 */
public interface PrinterFactory {
    CNCBluetoothPrinterProtocol createBluetoothPrinter();
}
