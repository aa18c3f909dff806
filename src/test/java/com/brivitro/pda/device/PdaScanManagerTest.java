package com.brivitro.pda.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.brivitro.base.app.BaseApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The PDA laser scanner of the ZTO common scan protocol: commands go out as broadcasts, codes come
 * back as "rec" broadcasts and reach the latest scan listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class PdaScanManagerTest {

    private static void scanned(Application app, String code) {
        app.sendBroadcast(new Intent("com.android.zto.pda.action.rec.start_scan").putExtra("code", code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void codesFromTheScanServiceReachTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        PdaScanManager manager = PdaScanManager.getInstance();
        assertFalse("no driver without the protocol version", manager.init(app));

        ShadowSystemProperties.override("sys.zto.pda.action.version", "2.1");
        assertTrue(manager.init(app));
        manager.setScanInterval(60_000);
        List<String> codes = new ArrayList<>();
        manager.addScanListener((PdaScanManager.ScanListener) codes::add);
        boolean askedForSn = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            askedForSn |= "com.android.zto.pda.action.get_sn".equals(sent.getAction());
        }
        assertTrue("the driver asks the scan service for the serial number", askedForSn);

        // a repeat of the last code passes only after the scan interval
        scanned(app, "751234567890");
        scanned(app, "751234567890");
        scanned(app, "751234567890");
        scanned(app, "751234567891");
        assertEquals(2, codes.size());
        assertEquals("751234567891", codes.get(1));

        // the scan key is taken by the driver and starts a scan; other keys are not
        assertTrue(manager.onKeyEvent(131, new KeyEvent(KeyEvent.ACTION_DOWN, 131)));
        assertFalse(manager.onKeyEvent(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        manager.setScanEnabled(false);
        scanned(app, "751234567892");
        assertEquals(2, codes.size());

        // start and stop ask the scan service to start and to stop scanning
        manager.startScan();
        manager.stopScan();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.android.zto.pda.action.start_scan", sent.get(sent.size() - 2).getAction());
        assertEquals("com.android.zto.pda.action.stop_scan", sent.get(sent.size() - 1).getAction());
    }
}
