package com.milavan.sdk.zintlibrary;

public class ZintBarCode {
}
