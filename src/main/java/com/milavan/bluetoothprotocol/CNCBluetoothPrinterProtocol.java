package com.milavan.bluetoothprotocol;

public class CNCBluetoothPrinterProtocol {
}
