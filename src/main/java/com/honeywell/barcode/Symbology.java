package com.honeywell.barcode;

/**
 * Symbology ids of the decoder, in its order: UPC-A (plain, 2- and 5-digit add-on), UPC-E0, UPC-E1,
 * UPC-E expanded, UPC-E add-ons, EAN-8 (and add-ons), EAN-13 (and add-ons, ISBN), Code 128, GS1-128,
 * ISBT 128, Code 39, coupon code, Trioptic, interleaved, straight, IATA and matrix 2 of 5, Code 93,
 * Code 11, Codabar, Telepen, MSI, GS1 DataBar (omni, limited, expanded), Codablock F, PDF417,
 * MicroPDF, composite (and with UPC), Aztec, MaxiCode, Data Matrix (and rectangular), QR, Han Xin,
 * Hong Kong 2 of 5, Korea Post, OCR.
 */
public class Symbology {
    public static final int[] SYMS = new int[47];

    static {
        for (int i = 0; i < SYMS.length; i++) {
            SYMS[i] = i;
        }
    }
}
