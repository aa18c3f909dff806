package com.milavan.sdk.cnbluetoothprinter;

public class PrintHelper {
}
