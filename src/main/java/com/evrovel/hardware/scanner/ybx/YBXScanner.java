package com.evrovel.hardware.scanner.ybx;

import android.content.Context;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.os.Build;

import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.Scanner;

/**
 * YBX 终端的扫描头：终端的扫描服务与优博讯的同一接口（ScanManager，广播送回条码），
 * 条码由 {@link YbxScanReceiver} 交给监听；没有循环控制时只扫单次。
 */
public class YBXScanner implements Scanner {
    public CycleScanControl mHandler;
    public boolean isScanning;
    public String barcodeStr;
    public ScannerListener parent;

    private final Context context;
    private final ScanManager scanManager = new ScanManager();
    private final YbxScanReceiver receiver = new YbxScanReceiver(this);
    private boolean isOpen;

    public YBXScanner(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void open() {
        if (isOpen) {
            return;
        }
        scanManager.openScanner();
        scanManager.switchOutputMode(0);
        context.registerReceiver(receiver, new IntentFilter(ScanManager.ACTION_DECODE));
        isOpen = true;
    }

    @Override
    public void close() {
        if (!isOpen) {
            return;
        }
        if (mHandler != null) {
            mHandler.releaseCycleScan();
        }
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
