/*
 * Adds start and stop control of scanning to the ScannerView screen contract.
 */
package com.brivitro.ztohand.ui.scanner.scan;

import com.brivitro.ztohand.ui.scanner.ScannerView;

public interface ScanView extends ScannerView{

    void stopScan();

    void startScan();

}
