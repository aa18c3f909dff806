package com.brivitro.pda.device.api.base;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.brivitro.pda.device.api.IndexCallback;
import com.brivitro.pda.device.api.PairCallback;
import com.brivitro.pda.device.api.ValueCallback;
import com.brivitro.pda.device.common.event.ScanEventManager;
import com.brivitro.pda.device.common.event.ScanListener;

/**
 * 中通通用扫描协议（2.0/2.1）的驱动：命令以广播 com.android.zto.pda.action.* 发给扫描服务，
 * 结果由 ScanEventManager 收到的 com.android.zto.pda.action.rec.* 广播带回。
 * 各厂商的驱动在此基础上改动序列号和参数设置。
 */
public class BaseDevice implements ScannerControl {

    static final String ACTION_PREFIX = "com.android.zto.pda.action.";

    /** 扫描键：按下即触发扫描，按键本身被拦截 */
    private static final int[] SCAN_KEYS = {24, 131, 96, 8};

    private static final String[] OUTPUT_MODES = {"CW", "ASC", "UTF8", "UNICODE"};

    protected Context context;
    private ValueCallback valueListener;
    private PairCallback pairListener;
    private IndexCallback indexListener;
    private String serialNumber;
    private boolean scanning;
    private boolean scanAllowed = true;
    private boolean paused;
    private boolean locked;
    private long scanInterval;
    private int cmdId;

    private final ScanListener eventListener = new ScanListener() {
        @Override
        public void onScanData(String code) {
            if (scanAllowed && !paused && !locked && valueListener != null && code != null) {
                valueListener.onValue(code);
            }
        }

        @Override
        public void onSn(String sn) {
            setSerialNumber(sn);
        }

        @Override
        public void onStopScan(boolean stop) {
            if (stop) {
                scanning = false;
            }
            pair("stop_scan", stop);
        }

        @Override
        public void onSystimeSet(boolean result) {
            pair("set_systime", result);
        }

        @Override
        public void onScanIntervalSet(boolean result) {
            pair("set_scan_interval", result);
        }

        @Override
        public void onStatusbarSet(boolean result) {
            pair("allow_pull_statusbar", result);
        }

        @Override
        public void onHomeKeySet(boolean result) {
            pair("allow_click_home_key", result);
        }

        @Override
        public void onScanLightSet(boolean result) {
            pair("set_scan_light", result);
        }

        @Override
        public void onScanOutputModeSet(boolean result) {
            pair("scan_output_model", result);
        }
    };

    /**
     * 绑定后做的设置：接收扫描服务的广播，取序列号
     */
    public void setup(Context context) {
        ScanEventManager manager = ScanEventManager.getInstance();
        manager.register(context);
        manager.removeListener(eventListener);
        manager.addListener(eventListener);
        getSerialNumber();
    }

    /**
     * 设置扫描间隔（毫秒）
     */
    public void setScanTimeout(long timeout) {
        send(new Intent(ACTION_PREFIX + "set_scan_interval").putExtra("interval", timeout));
    }

    /**
     * 向扫描服务请求序列号，结果经 onSn 回到 setSerialNumber
     */
    public void getSerialNumber() {
        send(new Intent(ACTION_PREFIX + "get_sn"));
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        if (pairListener != null) {
            pairListener.onPair("sn", serialNumber);
        }
    }

    public String getSn() {
        return serialNumber;
    }

    private void pair(String key, boolean result) {
        if (pairListener != null) {
            pairListener.onPair(key, String.valueOf(result));
        }
    }

    private void send(Intent intent) {
        if (context == null) {
            return;
        }
        intent.putExtra("cmd_id", String.valueOf(++cmdId));
        ScanEventManager.getInstance().sendIntent(intent);
    }

    @Override
    public void bindService(Context context) {
        this.context = context;
        setup(context);
    }

    @Override
    public void unbindService(Context context) {
        ScanEventManager.getInstance().removeListener(eventListener);
        this.context = null;
    }

    @Override
    public void setAllowClickHomeKey(boolean allowed) {
        send(new Intent(ACTION_PREFIX + "allow_click_home_key").putExtra("allow", allowed));
    }

    @Override
    public void setOnPairListener(PairCallback listener) {
        this.pairListener = listener;
    }

    @Override
    public void setOnValueListener(ValueCallback listener) {
        this.valueListener = listener;
    }

    @Override
    public void setOnIndexListener(IndexCallback callback) {
        this.indexListener = callback;
    }

    @Override
    public void setScanning(boolean allow) {
        this.scanAllowed = allow;
    }

    @Override
    public boolean isScanning() {
        return scanning;
    }

    @Override
    public void resetScanner() {
        paused = false;
        locked = false;
        stopScan();
        startScan();
    }

    @Override
    public void startScan() {
        scanning = true;
        send(new Intent(ACTION_PREFIX + "start_scan"));
    }

    @Override
    public void stopScan() {
        send(new Intent(ACTION_PREFIX + "stop_scan"));
    }

    @Override
    public void setScanInterval(long interval) {
        this.scanInterval = interval;
        setScanTimeout(interval);
    }

    public long getScanInterval() {
        return scanInterval;
    }

    @Override
    public void setSystime(long systime) {
        send(new Intent(ACTION_PREFIX + "set_systime").putExtra("systime", systime));
    }

    @Override
    public void openScanner() {
        paused = false;
        if (context != null) {
            ScanEventManager manager = ScanEventManager.getInstance();
            manager.removeListener(eventListener);
            manager.addListener(eventListener);
        }
        startScan();
    }

    @Override
    public void closeScanner() {
        stopScan();
        ScanEventManager.getInstance().removeListener(eventListener);
    }

    @Override
    public void pauseScanner() {
        paused = true;
    }

    @Override
    public void resumeScanner() {
        paused = false;
    }

    @Override
    public void lockScanner() {
        locked = true;
    }

    @Override
    public void unlockScanner() {
        locked = false;
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        for (int scanKey : SCAN_KEYS) {
            if (scanKey == keyCode) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (indexListener != null) {
                        indexListener.onIndex(keyCode);
                    }
                    startScan();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public String[] getScanOutputModes() {
        return OUTPUT_MODES.clone();
    }
}
