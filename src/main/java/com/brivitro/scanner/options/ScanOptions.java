package com.brivitro.scanner.options;

/**
 * 同 com.brivitro.scanner.config.ScanOptions（旧包名，录单页在用）
 */
public class ScanOptions extends com.brivitro.scanner.config.ScanOptions {
}
