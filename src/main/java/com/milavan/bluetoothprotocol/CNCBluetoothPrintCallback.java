package com.milavan.bluetoothprotocol;

public class CNCBluetoothPrintCallback {
}
