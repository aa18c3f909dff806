package com.brivitro.scannerutill.urovo.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;

import com.brivitro.base.app.BaseApp;

/**
 * The Urovo scan engine (android.device.ScanManager) in broadcast output mode; each read is handed
 * to the callback registered in onResume until onPause.
 */
public class ScanModuleEx {

    public interface Callback {
        /** True when the read was taken. */
        boolean onScan(byte codeType, String value);

        void onScanSuccess();

        void onScanFailure();
    }

    private static final ScanModuleEx INSTANCE = new ScanModuleEx();

    private final ScanManager scanManager = new ScanManager();
    private Callback callback;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] data = intent.getByteArrayExtra(ScanManager.DECODE_DATA_TAG);
            int length = intent.getIntExtra(ScanManager.BARCODE_LENGTH_TAG, 0);
            if (callback == null) {
                return;
            }
            if (data != null && length > 0
                    && callback.onScan(intent.getByteExtra(ScanManager.BARCODE_TYPE_TAG, (byte) 0), new String(data, 0, length))) {
                callback.onScanSuccess();
            } else {
                callback.onScanFailure();
            }
        }
    };

    public static ScanModuleEx getInstance() {
        return INSTANCE;
    }

    public void onResume(Callback callback) {
        this.callback = callback;
        scanManager.openScanner();
        scanManager.switchOutputMode(0);
        BaseApp.getInstance().registerReceiver(receiver, new IntentFilter(ScanManager.ACTION_DECODE));
    }

    public void onPause() {
        BaseApp.getInstance().unregisterReceiver(receiver);
        scanManager.closeScanner();
        callback = null;
    }

    public void startDecode() {
        scanManager.startDecode();
    }

    public void stopDecode() {
        scanManager.stopDecode();
    }
}
