package com.brivitro.framework.balance.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.brivitro.framework.balance.device.DeviceDataListener;
import com.brivitro.framework.balance.device.data.Device;
import com.brivitro.framework.balance.device.data.ZkScaleDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The Bluetooth scale: a scale's broadcast becomes a reading; while searching each scale is
 * reported once; once a scale is chosen its weight readings (with the stability mapped) reach the
 * data listener, the first reading raises event 0, other scales' readings are ignored, and silence
 * past the timeout raises event 1 and drops the choice.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleManagerTest {

    private final List<String> events = new ArrayList<>();

    private static ScanResult broadcast(String name, String mac, byte... data) throws Exception {
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        record.write(nameBytes.length + 1);
        record.write(0x09);
        record.write(nameBytes);
        record.write(data.length + 3);
        record.write(0xFF);
        record.write(0x34);
        record.write(0x12);
        record.write(data);
        ScanRecord scanRecord = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) record.toByteArray());
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        return new ScanResult(device, scanRecord, -50, 0);
    }

    @Test
    public void broadcastsBecomeReadingsOfTheChosenScale() throws Exception {
        ZkScaleDevice reading = BleScanner.parse(broadcast("BTD-01", "00:11:22:33:44:55", (byte) 0, (byte) 1, (byte) 0, (byte) 0, (byte) 0x04, (byte) 0xE2));
        assertEquals(1.25, reading.getScaleKg(), 1e-9);
        assertEquals(1, reading.getStable());
        assertNull("not a scale", BleScanner.parse(broadcast("PHONE", "00:11:22:33:44:66", (byte) 0, (byte) 1, (byte) 0, (byte) 0, (byte) 1, (byte) 0)));

        ScaleManager manager = ScaleManager.getInstance();
        manager.initBle(RuntimeEnvironment.getApplication());
        manager.setResultListener(device -> events.add("found " + device.getName()));
        manager.setDataListener(new DeviceDataListener() {
            @Override
            public void onWeightData(Device device, double scaleKg, int stable, int type) {
                events.add("weight " + device.getName() + " " + scaleKg + " stable=" + stable);
            }

            @Override
            public void onBodyData(Device device, int stable, double longCm, double wideCm, double highCm) {
                events.add("body " + longCm + "x" + wideCm + "x" + highCm);
            }

            @Override
            public void onDeviceEvent(Device device, int event) {
                events.add("event " + event);
            }
        });
        manager.startScan();
        manager.onScaleFound(reading);
        manager.onScaleFound(reading);
        assertEquals("[found BTD-01]", events.toString());

        manager.selectDevice(reading);
        manager.setScanTimeout(200);
        manager.onScaleFound(reading);
        ZkScaleDevice other = BleScanner.parse(broadcast("BTD-02", "00:11:22:33:44:77", (byte) 0, (byte) 15, (byte) 0, (byte) 0, (byte) 0x07, (byte) 0xD0));
        manager.onScaleFound(other);
        ZkScaleDevice wobbling = BleScanner.parse(broadcast("BTD-01", "00:11:22:33:44:55", (byte) 0, (byte) 15, (byte) 0, (byte) 0, (byte) 0x05, (byte) 0xDC));
        manager.onScaleFound(wobbling);
        assertEquals("[found BTD-01, weight BTD-01 1.25 stable=1, event 0, weight BTD-01 1.5 stable=2]", events.toString());

        Thread.sleep(1500);
        assertEquals("event 1", events.get(events.size() - 1));
        manager.reset();
    }
}
