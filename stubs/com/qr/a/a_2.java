/*
 * Stand-in for the QR printer SDK's printer type (obfuscated com.qr.a.a_2), which the one-page
 * waybill task tests for; QrPrinterModel is that printer.
 */
package com.qr.a;

import com.brivitro.printer.PrinterController;

public interface a_2 extends PrinterController {
}
