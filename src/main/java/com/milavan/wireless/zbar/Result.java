package com.milavan.wireless.zbar;

import me.dm7.barcodescanner.zbar.BarcodeFormat;

/**
 * A scanned code: its text and format.
 */
public class Result {
    private String mContents;
    private BarcodeFormat mBarcodeFormat;

    public String getContents() {
        return mContents;
    }

    public void setContents(String contents) {
        mContents = contents;
    }

    public BarcodeFormat getBarcodeFormat() {
        return mBarcodeFormat;
    }

    public void setBarcodeFormat(BarcodeFormat barcodeFormat) {
        mBarcodeFormat = barcodeFormat;
    }
}
