/*
 * Android service that keeps a scan module running and rebroadcasts each decoded barcode with a
 * prefix and suffix taken from settings. In continuous mode it schedules a restart of decoding
 * after every success. The module is fetched and resumed in onCreate and paused in onDestroy.
 * Handler messages with the What_Scanning code drive the restart loop, and each start command
 * cancels a pending restart. launch and stop are thin wrappers around startService and
 * stopService.
 */
package com.evrovel.hardware.scanner.ur.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;

import com.evrovel.hardware.scanner.ur.module.ScanModuleEx;
import com.evrovel.hardware.scanner.ur.tool.SettingHelper;

public class ScanService extends Service implements Handler.Callback, ScanModuleEx.Callback {

    private ScanModuleEx scanModule;
    private Handler handler;
    private Vibrator vibrator;

    /**
     * Message code for the delayed stop-then-start of decoding handled in handleMessage.
     */
    private final int What_Scanning = 0x91;

    private int SoundIndex_Scan;
    @Override
    public void onCreate() {

        super.onCreate();
        scanModule = ScanModuleEx.getInstance();
        // The handler is bound to the thread running onCreate, so delayed restarts run there
        // through handleMessage.
        handler = new Handler(this);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        scanModule.onResume(this);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Each start request halts decoding and drops any queued restart, so a repeated launch
        // does not stack restarts.
        ScanModuleEx.getInstance().stopDecode();
        handler.removeMessages(What_Scanning);
        return super.onStartCommand(intent, flags, startId);


    }
    @Override
    public void onDestroy() {

        handler.removeMessages(What_Scanning);
        handler =null;

        scanModule.stopDecode();
        scanModule.onPause();
        super.onDestroy();
    }



    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onScan( byte type, String data) {

        Intent broadcast = new Intent("com.android.receive_scan_action");
        // Prefix and suffix are read on every scan, so settings changes apply at once; prefix "["
        // and suffix "]" around data 123 give "[123]".
        broadcast.putExtra("data", SettingHelper.getScanPrefix(this)+ data + SettingHelper.getScanSuffix(this));
        sendBroadcast(broadcast);
        return true;
    }

    @Override
    public void onScanSuccess() {
        if(SettingHelper.isScanContinue(this)){
            // Removing before sending keeps at most one restart queued even when successes arrive
            // quickly.
            handler.removeMessages(What_Scanning);
            // The wait is the configured interval plus 100 ms, so an interval of 500 gives a
            // restart 600 ms later.
            handler.sendEmptyMessageDelayed(What_Scanning,SettingHelper.getScanInterval(this) + 100L);
        }
    }

    @Override
    public void onScanFailure() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case What_Scanning:

                // Stopping before starting resets the module even if a decode is still active.
                scanModule.stopDecode();

                scanModule.startDecode();
                break;
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    /**
     * launch the service
     * @param context
     */
    public static void launch(Context context) {

        Intent intent = new Intent(context,ScanService.class);
        context.startService(intent);
    }

    /**
     * stop the service
     * @param context
     */
    public static void stop(Context context) {
        Intent intent = new Intent(context,ScanService.class);
        context.stopService(intent);
    }
}
