/*
 * Stand-in for the HPRT label printer SDK's factory (a device SDK not served by Maven Central): it
 * makes a printer that records the commands it is given (com.milavan.printerstub.RecordingPrinter).
 */
package com.hprt;

import com.milavan.bluetoothprotocol.CNCBluetoothPrinterProtocol;
import com.milavan.printerstub.RecordingPrinter;
import com.milavan.sdk.cnbluetoothprinter.PrinterFactory;

public class HprtFactory implements PrinterFactory {
    @Override
    public CNCBluetoothPrinterProtocol createBluetoothPrinter() {
        return new RecordingPrinter("HPRT");
    }
}
