/*
 * Stand-in for the GK terminal's scan API (com.scan.api.BarcodeScan), whose service drives the
 * terminal's 1D scan head; there is no scan head here. The stand-in is the scan head: a test hands
 * it a code with present(); the open head delivers it to its listener while a scan runs (at once,
 * or at the next scan()). A code handed while the head is closed is not read.
 */
package com.scan.api;

import android.content.Context;

import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.Scanner;

import java.util.ArrayDeque;

public class BarcodeScan {
    private static BarcodeScan instance;

    private final ArrayDeque<String> pending = new ArrayDeque<>();
    private Scanner.ScannerListener listener;
    private CycleScanControl cycleScanControl;
    private boolean open;
    private boolean scanning;

    public static synchronized BarcodeScan getInstance(Context context) {
        if (instance == null) {
            instance = new BarcodeScan();
        }
        return instance;
    }

    /** A code in front of the scan head. */
    public static void present(String code) {
        BarcodeScan scan = instance;
        if (scan != null) {
            scan.read(code);
        }
    }

    /** 0 when the head opened. */
    public synchronized int open() {
        open = true;
        return 0;
    }

    public void closeScanner() {
        CycleScanControl cycle;
        synchronized (this) {
            open = false;
            scanning = false;
            pending.clear();
            cycle = cycleScanControl;
        }
        if (cycle != null) {
            cycle.releaseCycleScan();
        }
    }

    public void scan() {
        String code;
        synchronized (this) {
            if (!open) {
                return;
            }
            scanning = true;
            code = pending.poll();
        }
        if (code != null) {
            deliver(code);
        }
    }

    public synchronized void stop() {
        scanning = false;
    }

    public synchronized void setOnResultListener(Scanner.ScannerListener listener) {
        this.listener = listener;
    }

    public synchronized void setCycleScanControl(CycleScanControl cycleScanControl) {
        this.cycleScanControl = cycleScanControl;
    }

    private void read(String code) {
        synchronized (this) {
            if (!open) {
                return;
            }
            if (!scanning) {
                pending.add(code);
                return;
            }
        }
        deliver(code);
    }

    /** One read ends the scan. */
    private void deliver(String code) {
        Scanner.ScannerListener target;
        synchronized (this) {
            scanning = false;
            target = listener;
        }
        if (target != null) {
            target.getScanData(code);
        }
    }
}
