package com.evrovel.hardware.scanner.ur;

import android.content.Context;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.os.Build;

import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.EvrovelCycleScan;
import com.evrovel.hardware.scanner.Scanner;

/**
 * 优博讯（Urovo）一维扫描头：通过系统扫描服务 ScanManager 触发解码，服务以广播送回条码，
 * 由 {@link Ur1WeiScanReceiver} 交给监听；自动连扫时由循环控制再次触发。
 */
public class Ur1WeiScannerUtil implements Scanner {
    public CycleScanControl mHandler;
    public boolean isScanning;
    public String barcodeStr;
    public ScannerListener parent;
    /** 打开期间允许收到条码后重新开始连扫 */
    public boolean isCanAutoScan;

    private final Context context;
    private final ScanManager scanManager = new ScanManager();
    private final Ur1WeiScanReceiver receiver = new Ur1WeiScanReceiver(this);
    private boolean isOpen;

    public Ur1WeiScannerUtil(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.mHandler = new EvrovelCycleScan(this);
    }

    @Override
    public void open() {
        if (isOpen) {
            return;
        }
        scanManager.openScanner();
        // 0：条码以广播送出
        scanManager.switchOutputMode(0);
        context.registerReceiver(receiver, new IntentFilter(ScanManager.ACTION_DECODE));
        isOpen = true;
        isCanAutoScan = true;
    }

    @Override
    public void close() {
        if (!isOpen) {
            return;
        }
        isCanAutoScan = false;
        mHandler.releaseCycleScan();
        stop();
        context.unregisterReceiver(receiver);
        scanManager.closeScanner();
        isOpen = false;
    }

    @Override
    public void scan() {
        if (!isOpen) {
            return;
        }
        isScanning = true;
        scanManager.startDecode();
    }

    @Override
    public void cycleScan() {
        scan();
    }

    @Override
    public void stop() {
        isScanning = false;
        scanManager.stopDecode();
    }

    @Override
    public void setScannerListener(ScannerListener listener) {
        parent = listener;
    }

    @Override
    public void removeScannerListener() {
        parent = null;
    }

    @Override
    public void setCycleScanControl(CycleScanControl cycleScanControl) {
        mHandler = cycleScanControl;
    }

    @Override
    public void getSn(GetSnListener listener) {
        if (listener != null) {
            listener.getSn(Build.SERIAL);
        }
    }
}
