package com.evrovel.hardware.scanner.kuaiShou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evrovel.hardware.serial.ShadowSerialPort;
import com.evrovel.hardware.scanner.Scanner;
import com.evrovel.hardware.scanner.kuaiShou.been.WeightDatasClass;
import com.evrovel.hardware.scanner.kuaiShou.util.ScanDecode;
import com.evrovel.hardware.scanner.kuaiShou.weight.Weight;
import com.honeywell.barcode.HSMDecodeResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The weigh-and-scan station: a code is paired with the scale's weight once the weight is stable. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSerialPort.class, instrumentedPackages = "com.cyvavel.hardware")
public class KSScannerManagerTest {

    private final List<String> weights = new ArrayList<>();
    private final List<String> codes = new ArrayList<>();
    private final List<String> pairs = new ArrayList<>();
    private KSScannerManager manager;
    private ShadowSerialPort.Device scale;

    /** Hears the scale's failure as the app's subscribers would. */
    public static class FailureSubscriber {
        final List<String> failures = new ArrayList<>();

        @Subscribe
        public void onWeight(WeightDatasClass event) {
            if (event.getType().equals("weightFailed")) {
                failures.add(String.valueOf(event.getMsg()));
            }
        }
    }

    private final FailureSubscriber failureSubscriber = new FailureSubscriber();

    @Before
    public void setUp() {
        ShadowSerialPort.reset();
        manager = new KSScannerManager(RuntimeEnvironment.getApplication());
        manager.setScanListener(new Scanner.ScannerListener() {
            public void getScanData(String data) {
                codes.add(data);
            }

            public void getData(String barcode, String weight) {
                pairs.add(barcode + " " + weight);
            }

            public void getWeight(String weight) {
                weights.add(weight);
            }
        });
    }

    @After
    public void tearDown() {
        Weight.stopWeight();
        EventBus.getDefault().unregister(manager);
        if (EventBus.getDefault().isRegistered(failureSubscriber)) {
            EventBus.getDefault().unregister(failureSubscriber);
        }
    }

    /** The scale sends each reading reversed after '='. */
    private void scaleSends(String... kilograms) {
        StringBuilder frames = new StringBuilder();
        for (String kg : kilograms) {
            frames.append('=').append(new StringBuilder(kg).reverse());
        }
        scale.send(frames.append('=').toString().getBytes(StandardCharsets.US_ASCII));
        int expected = weights.size() + kilograms.length;
        for (int i = 0; i < 200 && weights.size() < expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void decoderReads(String code) {
        ScanDecode.getInstance(RuntimeEnvironment.getApplication()).onHSMDecodeResult(new HSMDecodeResult[]{
                new HSMDecodeResult(code.getBytes(StandardCharsets.UTF_8), 0, null, 12)});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void codeIsPairedWithTheStableWeightOnce() {
        scale = ShadowSerialPort.attach(Weight.PORT);
        manager.init();
        assertTrue(scale.isOpen());
        scaleSends("1.50", "1.50", "1.51", "1.50", "1.50", "1.50");
        // the sixth close reading settles the weight: reported twice, the judged one and the reading
        assertEquals("1.50KG", weights.get(weights.size() - 1));
        assertEquals(7, weights.size());
        decoderReads("73100012345678");
        assertEquals("73100012345678", codes.get(0));
        assertEquals("73100012345678 1.5", pairs.get(0));
        // the same code again is not paired again
        decoderReads("73100012345678");
        assertEquals(1, pairs.size());
    }

    @Test
    public void codeWaitsForADriftingWeightToSettle() {
        scale = ShadowSerialPort.attach(Weight.PORT);
        manager.init();
        scaleSends("1.00", "1.01", "1.02", "1.03", "1.04");
        decoderReads("73100012345679");
        assertEquals(1, codes.size());
        assertTrue(pairs.isEmpty());
        scaleSends("1.04", "1.04", "1.04", "1.04", "1.04");
        assertEquals("73100012345679 1.04", pairs.get(0));
        // two codes read at once are not paired
        decoderReads("73100012345680\n73100012345681");
        scaleSends("2.00", "2.00", "2.00", "2.00", "2.00", "2.00");
        assertEquals(1, pairs.size());
    }

    @Test
    public void nextCodeWaitsForTheNextStableWeight() {
        scale = ShadowSerialPort.attach(Weight.PORT);
        manager.init();
        scaleSends("1.50", "1.50", "1.51", "1.50", "1.50", "1.50");
        decoderReads("73100012345683");
        assertEquals("73100012345683 1.5", pairs.get(0));
        // the weight went with the first code: the next code waits for the scale to settle again
        decoderReads("73100012345684");
        assertEquals(1, pairs.size());
        scaleSends("2.00", "2.00", "2.00", "2.00", "2.00", "2.00");
        assertEquals("73100012345684 2.0", pairs.get(1));
    }

    @Test
    public void stationWithoutItsScaleReportsItAndPairsNothing() {
        EventBus.getDefault().register(failureSubscriber);
        manager.init();
        assertEquals(1, failureSubscriber.failures.size());
        decoderReads("73100012345682");
        assertEquals(1, codes.size());
        assertTrue(pairs.isEmpty());
    }

    @Test
    public void gbkCodeAfterAUtf8CodeKeepsItsText() throws Exception {
        manager.init();
        decoderReads("运单73100012345685");
        ScanDecode.getInstance(RuntimeEnvironment.getApplication()).onHSMDecodeResult(new HSMDecodeResult[]{
                new HSMDecodeResult("运单73100012345686".getBytes("GBK"), 0, null, 12)});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("运单73100012345686", codes.get(1));
    }
}
