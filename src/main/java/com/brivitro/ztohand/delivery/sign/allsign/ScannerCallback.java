package com.brivitro.ztohand.delivery.sign.allsign;

import com.brivitro.ztohand.ui.scanner.ScannerLauncher;

/**
 * 一键签收里重扫某一票单号的结果
 */
abstract class ScannerCallback implements ScannerLauncher.Callback {
}
