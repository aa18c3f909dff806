package com.melnorix.core.service.barcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evrovel.hardware.scanner.ScannerConfig;
import com.evrovel.hardware.serial.ShadowSerialPort;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The serial 2D scan engine service: the engine's codes become barcode broadcasts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSerialPort.class, instrumentedPackages = "com.cyvavel.hardware")
public class BarcodeService2DTest {

    private ShadowSerialPort.Device engine;
    private ServiceController<? extends BarcodeService2D> controller;

    @Before
    public void setUp() {
        ShadowSerialPort.reset();
        ScannerConfig.isPacket = false;
        engine = ShadowSerialPort.attach("/dev/ttyMT" + BarcodeService2D.PORT);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        ScannerConfig.isPacket = false;
    }

    /** A decode-data packet as the engine sends it: length, 0xF3, source, status, type, data, checksum. */
    private static byte[] decodePacket(byte[] data) {
        byte[] packet = new byte[data.length + 7];
        packet[0] = (byte) (data.length + 5);
        packet[1] = (byte) 0xF3;
        packet[4] = 0x03;
        System.arraycopy(data, 0, packet, 5, data.length);
        int sum = 0;
        for (int i = 0; i < packet.length - 2; i++) {
            sum += packet[i] & 0xFF;
        }
        sum = -sum;
        packet[packet.length - 2] = (byte) (sum >> 8);
        packet[packet.length - 1] = (byte) sum;
        return packet;
    }

    private List<Intent> barcodesAfter(int count) {
        List<Intent> barcodes = new ArrayList<>();
        for (int i = 0; i < 300 && barcodes.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            barcodes.clear();
            for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if ("action_barcode_broadcast".equals(intent.getAction())) {
                    barcodes.add(intent);
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return barcodes;
    }

    private byte[] written() {
        synchronized (engine.written) {
            return engine.written.toByteArray();
        }
    }

    @Test
    public void packetFromTheEngineIsBroadcastAndAcknowledged() {
        controller = Robolectric.buildService(BarcodeService2D.class).create()
                .startCommand(0, 1);
        // packet mode asked for after the 32-byte wake-up block: 07 C6 04 08 FF EE 01 FD 39
        byte[] start = written();
        assertEquals(32 + 9, start.length);
        assertArrayEquals(new byte[]{0x07, (byte) 0xC6, 0x04, 0x08, (byte) 0xFF, (byte) 0xEE, 0x01, (byte) 0xFD, 0x39},
                Arrays.copyOfRange(start, 32, start.length));

        engine.send(decodePacket("73100012345678".getBytes(StandardCharsets.US_ASCII)));
        List<Intent> barcodes = barcodesAfter(1);
        assertEquals("73100012345678", barcodes.get(0).getStringExtra("key_barcode_string"));
        assertTrue(ScannerConfig.isPacket);
        // the engine is sent an ACK: 04 D0 04 00 FF 28 (from the reader's thread, maybe after the broadcast)
        byte[] ack = {0x04, (byte) 0xD0, 0x04, 0x00, (byte) 0xFF, 0x28};
        byte[] all = written();
        for (int i = 0; i < 300 && !Arrays.equals(ack, Arrays.copyOfRange(all, all.length - 6, all.length)); i++) {
            barcodesAfter(1);
            all = written();
        }
        assertArrayEquals(ack, Arrays.copyOfRange(all, all.length - 6, all.length));
    }

    @Test
    public void packetAfterANakIsStillBroadcast() {
        controller = Robolectric.buildService(BarcodeService2D.class).create()
                .startCommand(0, 1);
        engine.send(decodePacket("73100012345678".getBytes(StandardCharsets.US_ASCII)));
        assertEquals(1, barcodesAfter(1).size());
        // packet mode and the ACK of the packet, each after a 32-byte wake-up block
        int sent = 32 + 9 + 32 + 6;
        for (int i = 0; i < 300 && written().length < sent; i++) {
            barcodesAfter(1);
        }
        // a NAK from the engine: 04 D1 04 00 FF 27; packet mode is asked for again
        engine.send(new byte[]{0x04, (byte) 0xD1, 0x04, 0x00, (byte) 0xFF, 0x27});
        for (int i = 0; i < 300 && written().length < sent + 32 + 9; i++) {
            barcodesAfter(1);
        }
        assertEquals(sent + 32 + 9, written().length);

        engine.send(decodePacket("73100087654321".getBytes(StandardCharsets.US_ASCII)));
        List<Intent> barcodes = barcodesAfter(2);
        assertEquals(2, barcodes.size());
        assertEquals("73100087654321", barcodes.get(1).getStringExtra("key_barcode_string"));
    }

    @Test
    public void badChecksumIsDroppedButAcknowledgedAndRawTextIsDecodedInTheChosenCharset() {
        controller = Robolectric.buildService(BarcodeService2Dv2.class).create()
                .withIntent(new Intent().putExtra("encoding", "ENCODE_GBK")).startCommand(0, 1);
        // v2: no wake-up block before the command
        assertEquals(9, written().length);
        byte[] bad = decodePacket("73100012345678".getBytes(StandardCharsets.US_ASCII));
        bad[bad.length - 1]++;
        engine.send(bad);
        for (int i = 0; i < 300 && written().length < 15; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertEquals(15, written().length);
        assertTrue(barcodesAfter(1).isEmpty());

        engine.send("ZT中通快递".getBytes(Charset.forName("GBK")));
        assertEquals("ZT中通快递", barcodesAfter(1).get(0).getStringExtra("key_barcode_string"));
    }
}
