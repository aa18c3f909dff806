package com.evrovel.hardware.scanner;

import android.util.Log;

/**
 * The cycle used while {@link ScannerConfig#isTest} is set: it triggers a scan every
 * {@link ScannerConfig#autoScanWaitTime} ms whether or not anything was read, and counts the
 * passes.
 */
public class EvrovelTestScan implements CycleScanControl {

    private final Scanner scanner;
    private volatile boolean isCycling = false;
    private volatile int count = 0;
    private Thread thread;

    public EvrovelTestScan(Scanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public synchronized void startCycleScan() {
        if (isCycling) {
            return;
        }
        isCycling = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isCycling) {
                    scanner.stop();
                    scanner.cycleScan();
                    count++;
                    Log.i("testscan", "test scan count=" + count);
                    try {
                        Thread.sleep(ScannerConfig.autoScanWaitTime);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "EvrovelTestScan");
        thread.start();
    }

    @Override
    public void stopCycleScan() {
        isCycling = false;
    }

    @Override
    public synchronized void releaseCycleScan() {
        isCycling = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    @Override
    public boolean isCycleScanning() {
        return isCycling;
    }

}
