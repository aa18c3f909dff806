/*
 * Adapts the BarcodeScan singleton to the Scanner interface. The constructor fetches the instance
 * for the given context, and each lifecycle, scan and listener method forwards to that one field.
 * Callers open() before scanning and close() when done. removeScannerListener clears the result
 * listener by passing null. cycleScan runs a single scan through scan(), and getSn does not touch
 * the device.
 */
package com.evrovel.hardware.scanner.s570;

import android.content.Context;
import android.util.Log;

import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.Scanner;
import com.scan.api.BarcodeScan;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class Gk1WeiScanner implements Scanner {
    public BarcodeScan bs;

    public Gk1WeiScanner(Context context) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // bs is the only state this class keeps. Every other method dereferences it, so it has to
        // be set here.
        bs = BarcodeScan.getInstance(context);
    }

    /**
     * 关掉Scanner，同时释放空间
     */
    @Override
    public void close() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        bs.closeScanner();
    }

    /**
     * 打开Scanner
     */
    @Override
    public void open() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int result = bs.open();
        // A negative return from bs.open() counts as failure. It is only logged, so the caller
        // gets no signal and cannot assume the device opened.
        Log.d("BarcodeScan", "open:" + (result < 0 ? "failed" : "successful"));
    }

    /**
     * 如果正在执行扫描,则停止当前扫描动作
     */
    @Override
    public void stop() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        bs.stop();
    }

    /**
     * 持续扫
     */
    @Override
    public void cycleScan() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        // One call triggers exactly one bs.scan(). This method adds no repetition of its own.
        scan();
    }

    /**
     * 扫一次
     */
    @Override
    public void scan() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        bs.scan();
    }

    /**
     * 监听扫描结果数据
     */
    @Override
    public void setScannerListener(ScannerListener listener) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The listener goes straight to bs. Passing null here has the same effect as
        // removeScannerListener.
        bs.setOnResultListener(listener);
    }

    /**
     * 取消所有监听
     */
    @Override
    public void removeScannerListener() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        bs.setOnResultListener(null);
    }

    @Override
    public void setCycleScanControl(CycleScanControl cs) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The control is handed to bs only; this wrapper keeps no reference to it.
        bs.setCycleScanControl(cs);
    }

    @Override
    public void getSn(GetSnListener listener) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }
}
