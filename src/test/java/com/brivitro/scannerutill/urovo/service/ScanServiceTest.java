package com.brivitro.scannerutill.urovo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.os.Looper;
import android.os.Vibrator;

import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The Urovo scan service: each read while it runs goes out as a local broadcast, and the device beeps and vibrates. */
@RunWith(RobolectricTestRunner.class)
public class ScanServiceTest {

    @Test
    public void readsWhileRunningAreBroadcastInTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> reads = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reads.add(intent.getStringExtra("data"));
            }
        }, new IntentFilter("com.android.receive_scan_action"));
        app.getSharedPreferences("urovo_scan_settings", Context.MODE_PRIVATE).edit().putString("scan_suffix", "\n").commit();

        ScanService.launch(app);
        ServiceController<ScanService> service = Robolectric.buildService(ScanService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // the terminal's scan key starts a decode in the firmware
        new ScanManager().startDecode();
        ScanManager.present("751000000030", (byte) 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reads.size());
        assertEquals("751000000030\n", reads.get(0));
        assertEquals(300, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(shadowOf(service.get().soundPool).wasResourcePlayed(com.brivitro.scanner.R.raw.beep));

        ScanService.stop(app);
        service.destroy();
        new ScanManager().startDecode();
        ScanManager.present("751000000031", (byte) 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reads.size());
    }
}
