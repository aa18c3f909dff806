package com.honeywell.barcode;

import java.nio.charset.Charset;

/** One barcode the decoder read: its data, symbology, where it lies and how long decoding took. */
public class HSMDecodeResult {
    private final byte[] barcodeDataBytes;
    private final int symbology;
    private final BarcodeBounds barcodeBounds;
    private final int decodeTime;

    public HSMDecodeResult(byte[] barcodeDataBytes, int symbology, BarcodeBounds barcodeBounds, int decodeTime) {
        this.barcodeDataBytes = barcodeDataBytes;
        this.symbology = symbology;
        this.barcodeBounds = barcodeBounds;
        this.decodeTime = decodeTime;
    }

    public byte[] getBarcodeDataBytes() {
        return barcodeDataBytes;
    }

    public String getBarcodeData() {
        return new String(barcodeDataBytes, Charset.forName("UTF-8"));
    }

    public int getSymbology() {
        return symbology;
    }

    public BarcodeBounds getBarcodeBounds() {
        return barcodeBounds;
    }

    /** Milliseconds the decode took. */
    public int getDecodeTime() {
        return decodeTime;
    }
}
