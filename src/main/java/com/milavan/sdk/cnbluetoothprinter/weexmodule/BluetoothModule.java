package com.milavan.sdk.cnbluetoothprinter.weexmodule;

public class BluetoothModule {
}
