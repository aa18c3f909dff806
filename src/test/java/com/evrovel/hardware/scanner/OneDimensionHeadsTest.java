package com.evrovel.hardware.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.device.ScanManager;
import android.os.Looper;

import com.evrovel.device.Config;
import com.evrovel.hardware.scanner.s570.Gk1WeiScanner;
import com.evrovel.hardware.scanner.ur.Ur1WeiScannerUtil;
import com.evrovel.hardware.scanner.ybx.YBXScanner;
import com.scan.api.BarcodeScan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The 1D scan heads (Urovo, YBX, GK) behind the scanner facade, on their scan-service stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class OneDimensionHeadsTest {

    private final List<String> codes = new ArrayList<>();
    private Application app;
    private EvrovelScanner scanner;

    @Before
    public void setUp() {
        Config.url = "http://127.0.0.1:9/Callback/Post";
        ScannerConfig.isAutoScan = false;
        ScannerConfig.isStopScan = false;
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (scanner != null) {
            scanner.close();
        }
    }

    private void facadeOver(Scanner head) {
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
        scanner.open();
    }

    @Test
    public void urovoReadDuringAScanReachesTheListenerAndAClosedHeadReadsNothing() {
        facadeOver(new Ur1WeiScannerUtil(app));
        // in front of the window before the trigger: read when the scan starts
        ScanManager.present("73100012345678", (byte) 3);
        scanner.scan();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("73100012345678", codes.get(0));
        // the read ended the scan: the next code waits for the next trigger
        ScanManager.present("73100012345679", (byte) 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, codes.size());
        scanner.scan();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("73100012345679", codes.get(1));

        scanner.close();
        scanner = null;
        ScanManager.present("73100012345680", (byte) 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, codes.size());
    }

    @Test
    public void urovoAutoScanWaitsOnTheMainLooperNotInTheReceiver() {
        facadeOver(new Ur1WeiScannerUtil(app));
        ScanManager.present("73100012345678", (byte) 3);
        scanner.scan();
        assertTheNextAutoScanWaitsOnTheMainLooper("73100012345678");
    }

    @Test
    public void ybxReadReachesTheListenerAndAnEmptyReadIsDropped() {
        facadeOver(new YBXScanner(app));
        scanner.scan();
        ScanManager.present("", (byte) 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(codes.isEmpty());
        scanner.scan();
        ScanManager.present("ZT1234567890", (byte) 8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ZT1234567890", codes.get(0));
    }

    @Test
    public void ybxAutoScanWaitsOnTheMainLooperNotInTheReceiver() {
        facadeOver(new YBXScanner(app));
        scanner.scan();
        ScanManager.present("ZT1234567890", (byte) 8);
        assertTheNextAutoScanWaitsOnTheMainLooper("ZT1234567890");
    }

    /** With auto scan on, the pending read reaches the listener and the next scan starts only after the wait. */
    private void assertTheNextAutoScanWaitsOnTheMainLooper(String code) {
        int wait = ScannerConfig.autoScanWaitTime;
        ScannerConfig.isAutoScan = true;
        ScannerConfig.autoScanWaitTime = 2000;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(code, codes.get(0));
        assertFalse(scanner.cs.isCycleScanning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        boolean cycling = scanner.cs.isCycleScanning();
        ScannerConfig.isAutoScan = false;
        ScannerConfig.autoScanWaitTime = wait;
        assertTrue(cycling);
    }

    @Test
    public void gkReadReachesTheListenerOnlyWhileOpen() {
        facadeOver(new Gk1WeiScanner(app));
        scanner.scan();
        BarcodeScan.present("73100012345678");
        assertEquals("73100012345678", codes.get(0));
        scanner.close();
        scanner = null;
        BarcodeScan.present("73100012345679");
        assertEquals(1, codes.size());
    }
}
