package com.milavan.sdk.zintlibrary;

public class ZintQRCode {
}
