package com.evrovel.hardware.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evrovel.device.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The scanner facade: scans reach the listener, a stopped device scans nothing. */
@RunWith(RobolectricTestRunner.class)
public class EvrovelScannerTest {

    /** A scan head that reads one fixed code each time it is triggered. */
    private static class OneCodeHead implements Scanner {
        ScannerListener listener;
        int scans;

        public void open() {
        }

        public void close() {
        }

        public void scan() {
            scans++;
            if (listener != null) {
                listener.getScanData("7312");
            }
        }

        public void cycleScan() {
            scan();
        }

        public void stop() {
        }

        public void setScannerListener(ScannerListener listener) {
            this.listener = listener;
        }

        public void removeScannerListener() {
            listener = null;
        }

        public void setCycleScanControl(CycleScanControl cycleScanControl) {
        }

        public void getSn(GetSnListener listener) {
        }
    }

    private final List<String> codes = new ArrayList<>();
    private final OneCodeHead head = new OneCodeHead();
    private Application app;
    private EvrovelScanner scanner;

    @Before
    public void setUp() {
        // the device check posts here: a closed local port, so it fails at once
        Config.url = "http://127.0.0.1:9/Callback/Post";
        ScannerConfig.isAutoScan = false;
        ScannerConfig.isStopScan = false;
        app = RuntimeEnvironment.getApplication();
        scanner = new EvrovelScanner(head, false, app);
        scanner.setScannerListener(new Scanner.ScannerListener() {
            public void getScanData(String data) {
                codes.add(data);
            }

            public void getData(String barcode, String weight) {
            }

            public void getWeight(String weight) {
            }
        });
    }

    @After
    public void tearDown() {
        scanner.close();
        ScannerConfig.isStopScan = false;
    }

    @Test
    public void scanReachesTheListener() {
        scanner.scan();
        assertEquals(1, head.scans);
        assertEquals("7312", codes.get(0));
    }

    @Test
    public void stoppedDeviceScansNothingAndTellsTheApp() {
        ScannerConfig.isStopScan = true;
        scanner.scan();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, head.scans);
        assertTrue(codes.isEmpty());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(Config.ACTION_STOP_SCAN, sent.get(sent.size() - 1).getAction());
        assertEquals("设备已停用，无法扫描", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void controlModeOneScansNothing() {
        ScannerConfig.scanControlMode = 1;
        try {
            scanner.scan();
        } finally {
            ScannerConfig.scanControlMode = 0;
        }
        assertEquals(0, head.scans);
    }
}
