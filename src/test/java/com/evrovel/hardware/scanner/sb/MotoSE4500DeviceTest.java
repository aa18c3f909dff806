package com.evrovel.hardware.scanner.sb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.evrovel.hardware.scanner.Scanner2Wei;
import com.evrovel.hardware.scanner.ScannerConfig;
import com.motorolasolutions.adc.decoder.BarCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The SE4500 imager driver on the scan-engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MotoSE4500DeviceTest {

    private final List<String> codes = new ArrayList<>();
    private MotoSE4500Device device;

    @Before
    public void setUp() {
        ScannerConfig.isAutoScan = false;
        ScannerConfig.is2Wei = false;
        device = new MotoSE4500Device(RuntimeEnvironment.getApplication());
        device.setScanListener(new Scanner2Wei.Scanner2weiListener() {
            @Override
            public void getData(String data, Bitmap bitmap) {
                codes.add("picture " + data);
            }

            @Override
            public void getPicture(Bitmap bitmap) {
            }

            @Override
            public void getScanData(String data) {
                codes.add(data);
            }

            @Override
            public void getData(String barcode, String weight) {
            }

            @Override
            public void getWeight(String weight) {
            }
        });
    }

    @After
    public void tearDown() {
        device.close();
    }

    @Test
    public void codeReadDuringADecodeReachesTheListener() {
        assertTrue(device.open());
        device.startDecode();
        BarCodeReader.scan(3, "73100012345678".getBytes(), null);
        assertEquals(1, codes.size());
        assertEquals("73100012345678", codes.get(0));
        // the decode ended with the read, so a second code waits for the next startDecode
        BarCodeReader.scan(3, "999".getBytes(), null);
        assertEquals(1, codes.size());
        device.startDecode();
        assertEquals("999", codes.get(1));
    }

    @Test
    public void closedScannerDeliversNothing() {
        assertTrue(device.open());
        device.close();
        device.startDecode();
        BarCodeReader.scan(3, "123".getBytes(), null);
        assertTrue(codes.isEmpty());
    }

    @Test
    public void multiSegmentCodeIsJoinedFromItsSegments() {
        assertTrue(device.open());
        device.startDecode();
        byte[] segments = {9, 2, 0, 0, 3, 'p', 'q', 'r', 0, 0, 1, 's'};
        BarCodeReader.scan(153, segments, null);
        assertEquals("pqrs", codes.get(0));
    }
}
