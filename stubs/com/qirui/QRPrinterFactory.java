/*
 * Stand-in for the QR (Qirui) label printer SDK's factory (a device SDK not served by Maven
 * Central): it makes a printer for the given model that records the commands it is given
 * (com.milavan.printerstub.RecordingPrinter).
 */
package com.qirui;

import android.content.Context;

import com.milavan.bluetoothprotocol.CNCBluetoothPrinterProtocol;
import com.milavan.printerstub.RecordingPrinter;
import com.milavan.sdk.cnbluetoothprinter.PrinterFactory;

public class QRPrinterFactory implements PrinterFactory {
    private final String model;

    public QRPrinterFactory(Context context, String model) {
        this.model = model;
    }

    @Override
    public CNCBluetoothPrinterProtocol createBluetoothPrinter() {
        return new RecordingPrinter("QR " + model);
    }
}
