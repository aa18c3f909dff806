/*
 * Singleton that turns reply broadcasts from the scanner side into calls on registered
 * ScanListener objects. register passes a context to the base class, maps nine reply actions to
 * one shared receiver and registers them. The receiver switches on the action, reads the matching
 * extra ("code", "sn" or "result") and calls the matching listener method on every registered
 * listener. sendIntent is the outbound path: it broadcasts a caller-built intent through the base
 * class's context.
 */
package com.brivitro.pda.device.common.event;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 扫描事件管理器
 * 
 */

public class ScanEventManager extends ScanEventBase {

    private static final String TAG = "ScanEventManager";
    /**
     * Created lazily by getInstance and never reset, so all callers share one listener list.
     */
    private static ScanEventManager instance;
    /**
     * Guarded by its own monitor for add and remove; a listener added twice stays in the list
     * twice and is called twice per broadcast.
     */
    private final Collection<ScanListener> listeners = new ArrayList<>();

    private ScanEventManager() {

    }

    /**
     * The check and the construction both run inside the class lock, so two threads calling at
     * once still get the same instance.
     */
    public static ScanEventManager getInstance() {
        synchronized (ScanEventManager.class) {
            if (null == instance) {
                instance = new ScanEventManager();
            }
        }
        return instance;
    }

    /**
     * 注册广播
     * 
     * @param context
     */
    public void register(Context context) {
        // init receives the context first; registerActions is called only after all nine actions
        // have been added.
        init(context);
        // One receiver serves every action and tells them apart by the action string.
        ActionReceiver receiver = new IntentReceiver2();
        this.addAction("com.android.zto.pda.action.rec.start_scan", receiver);
        this.addAction("com.android.zto.pda.action.rec.get_sn", receiver);
        this.addAction("com.android.zto.pda.action.rec.stop_scan", receiver);
        this.addAction("com.android.zto.pda.action.rec.set_systime", receiver);
        this.addAction("com.android.zto.pda.action.rec.set_scan_interval", receiver);
        this.addAction("com.android.zto.pda.action.rec.allow_pull_statusbar", receiver);
        this.addAction("com.android.zto.pda.action.rec.allow_click_home_key", receiver);
        this.addAction("com.android.zto.pda.action.rec.set_scan_light", receiver);
        this.addAction("com.android.zto.pda.action.rec.scan_output_model", receiver);
        registerActions();
        Log.e(TAG, "ScanEventManager init.");
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * 添加监听
     * 
     * @param listener
     */
    public void addListener(ScanListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * 移除某个监听
     * 
     * @param listener
     */
    public void removeListener(ScanListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * 发送广播
     * 
     * @param intent
     */
    public void sendIntent(Intent intent) {
        // Only logs and broadcasts; any reply comes back through IntentReceiver2 under one of the
        // actions added in register.
        Log.e(TAG, "cmd_id:" + intent.getStringExtra("cmd_id") + "action" + intent.getAction());
        getContext().sendBroadcast(intent);
    }

    private class IntentReceiver2 implements ActionReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Missing extra reads as false, so a reply without "result" looks the same to
            // listeners as a failed one.
            Boolean result = intent.getBooleanExtra("result", false);
            Log.e(TAG, "action:" + action + "cmd_id:" + intent.getStringExtra("cmd_id") + "result:" + result);
            // Actions not listed below match no case and are ignored.
            switch (action) {
                case "com.android.zto.pda.action.rec.start_scan":
                    // Passed on as is, so listeners get null when the broadcast has no "code"
                    // extra.
                    String code = intent.getStringExtra("code");
                    Log.e(TAG, "接收扫描数据:" + code);
                    for (ScanListener listener : listeners) {
                        listener.onScanData(code);
                    }
                    break;
                case "com.android.zto.pda.action.rec.get_sn":
                    // Like code, null when the "sn" extra is absent.
                    String sn = intent.getStringExtra("sn");
                    Log.e(TAG, "获取SN:" + sn);
                    for (ScanListener listener : listeners) {
                        listener.onSn(sn);
                    }
                    break;
                // From here on, each case only forwards the shared result to one listener method.
                case "com.android.zto.pda.action.rec.stop_scan":
                    Log.e(TAG, "停止扫描:" + result);
                    for (ScanListener listener : listeners) {
                        listener.onStopScan(result);
                    }
                    break;
                case "com.android.zto.pda.action.rec.set_systime":
                    Log.e(TAG, "设置系统时间:" + result);
                    for (ScanListener listener : listeners) {
                        listener.onSystimeSet(result);
                    }
                    break;
                case "com.android.zto.pda.action.rec.set_scan_interval":
                    Log.e(TAG, "设置扫描间隔:" + result);
                    for (ScanListener listener : listeners) {
                        listener.onScanIntervalSet(result);
                    }
                    break;
                case "com.android.zto.pda.action.rec.allow_pull_statusbar":
                    Log.e(TAG, "设置允许下拉状态栏:" + result);
                    for (ScanListener listener : listeners) {
                        listener.onStatusbarSet(result);
                    }
                    break;
                case "com.android.zto.pda.action.rec.allow_click_home_key":
                    Log.e(TAG, "设置禁用home键:" + result);
                    for (ScanListener listener : listeners) {
                        listener.onHomeKeySet(result);
                    }
                    break;
                case "com.android.zto.pda.action.rec.set_scan_light":
                    Log.e(TAG, "设置扫描时是否补光:" + result);
                    for (ScanListener listener : listeners) {
                        listener.onScanLightSet(result);
                    }
                    break;
                // Reports only success or failure; the chosen output mode is not read from this
                // broadcast.
                case "com.android.zto.pda.action.rec.scan_output_model":
                    Log.e(TAG, "设置扫描输出模式:" + result);
                    for (ScanListener listener : listeners) {
                        listener.onScanOutputModeSet(result);
                    }
                    break;
            }
        }
    }
}
