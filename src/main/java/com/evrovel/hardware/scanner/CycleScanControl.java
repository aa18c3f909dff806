package com.evrovel.hardware.scanner;

/**
 * Repeats scans on a scanner while auto-scan is on (see {@link ScannerConfig#isAutoScan}).
 */
public interface CycleScanControl {

    void startCycleScan();

    /** Ends the running cycle after its current pass. */
    void stopCycleScan();

    /** Stops for good; the scanner is about to close. */
    void releaseCycleScan();

    boolean isCycleScanning();
}
