package com.milavan.sdk.zintlibrary;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;

/**
 * Code 128 bar codes as pictures (black bars on white).
 */
public class ZintBarCode {

    /** The bar code of data, width pixels wide (0: the code's own width) and height high (0: a fifth of the width). */
    public static Bitmap encode(String data, int width, int height) {
        return ZintQRCode.render(data, BarcodeFormat.CODE_128, width, height, 5);
    }
}
