package com.milavan.sdk.cnbluetoothprinter.command;

public interface IPrintCommand {
}
