/*
 * Runs as a started, unbound Android service that keeps the scan module active and republishes
 * each decoded barcode inside the app. onCreate takes the shared module singleton, prepares
 * vibration and a beep sound, and then passes itself to the module's onResume. onDestroy reverses
 * this with stopDecode followed by onPause. Each scan value is wrapped with the configured prefix
 * and suffix and sent as a local broadcast, and success feedback depends on the sound and vibrate
 * settings. Starting the service again only stops any decode in progress and drops pending restart
 * messages.
 */
package com.brivitro.scannerutill.urovo.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;

import com.brivitro.scanner.R;
import com.brivitro.scannerutill.urovo.module.ScanModuleEx;
import com.brivitro.scannerutill.urovo.tool.SettingHelper;

public class ScanService extends Service implements Handler.Callback, ScanModuleEx.Callback {

    private ScanModuleEx scanModule;
    private Handler handler;
    /**
     * Message code that makes handleMessage restart decoding; queued messages with this code are
     * removed in onStartCommand and onDestroy.
     */
    private final int What_Scanning = 0x91;
    private Vibrator vibrator;
    protected SoundPool soundPool;
    private int SoundIndex_Scan;

    @Override
    public void onCreate() {
        super.onCreate();
        scanModule = ScanModuleEx.getInstance();
        handler = new Handler(this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Allows at most one stream at a time on the notification volume; the sound ID returned by
        // load is what onScanSuccess plays.
        soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
        SoundIndex_Scan = soundPool.load(this, R.raw.beep, 1);
        scanModule.onResume(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ScanModuleEx.getInstance().stopDecode();
        handler.removeMessages(What_Scanning);
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        handler.removeMessages(What_Scanning);
        // Pending messages are removed before the handler reference is dropped.
        handler = null;
        scanModule.stopDecode();
        scanModule.onPause();
        super.onDestroy();
    }

    @Override
    public boolean onScan(byte codeType, String value) {
        // LocalBroadcastManager delivers only to receivers registered in this app's process. The
        // data extra is prefix + value + suffix: prefix "A", value "123" and an empty suffix give
        // "A123".
        Intent broadcast = new Intent("com.android.receive_scan_action");
        broadcast.putExtra("data", SettingHelper.getScanPrefix(this) + value + SettingHelper.getScanSuffix(this));
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcast);
        return true;
    }

    @Override
    public void onScanSuccess() {
        if (SettingHelper.isScanSounds(this)) {
            soundPool.play(SoundIndex_Scan, 1, 1, 0, 0, 1);
        }
        if (SettingHelper.isScanVibrate(this)) {
            // Vibrates for 300 ms.
            vibrator.vibrate(300);
        }
    }

    @Override
    public void onScanFailure() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers use launch and stop instead.
        return null;
    }

    public static void launch(Context context) {
        context.startService(new Intent(context, ScanService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, ScanService.class));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Stopping before starting makes decoding restart from a clean state. Returning false lets
        // the Handler's own handleMessage run as well.
        if (msg.what == What_Scanning) {
            scanModule.stopDecode();
            scanModule.startDecode();
        }
        return false;
    }
}
