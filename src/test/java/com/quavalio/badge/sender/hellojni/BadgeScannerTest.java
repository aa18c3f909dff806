package com.quavalio.badge.sender.hellojni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/** The badge scanner: the pairing screen finds the badge carrying its id, connects, and the badge's codes arrive. */
@RunWith(RobolectricTestRunner.class)
public class BadgeScannerTest {

    private final List<Integer> states = new ArrayList<>();
    private final List<String> codes = new ArrayList<>();
    private ServiceController<BluetoothService> serviceController;
    private BluetoothService service;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        serviceController = Robolectric.buildService(BluetoothService.class).create();
        service = serviceController.get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothService.class), service.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        serviceController.destroy();
    }

    private static byte[] badgeFrame(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[data.length + 6];
        frame[0] = 0x40;
        frame[1] = (byte) (frame.length - 4);
        frame[2] = 0x52;
        frame[3] = 0x58;
        System.arraycopy(data, 0, frame, 4, data.length);
        int check = 0;
        for (int i = 1; i < frame.length - 2; i++) {
            check += frame[i];
        }
        frame[frame.length - 2] = (byte) check;
        frame[frame.length - 1] = 0x2a;
        return frame;
    }

    @Test
    public void pairingScreenConnectsTheBadgeWithItsIdAndItsCodesArrive() {
        ActivityController<GuangZhi> screen = Robolectric.buildActivity(GuangZhi.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        String id = service.getBadgeDeviceId();
        assertEquals(6, id.length());
        assertEquals(0, service.state);

        // another badge first, then the one that scanned this phone's id barcode
        BluetoothAdapter.LeScanCallback scan = shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback();
        BluetoothDevice other = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        scan.onLeScan(other, -70, "hyco999999".getBytes());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(other).getBluetoothGatts().size());
        BluetoothDevice badge = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        scan.onLeScan(badge, -50, ("hyco" + id).getBytes());
        shadowOf(Looper.getMainLooper()).idle();

        BluetoothGatt gatt = shadowOf(badge).getBluetoothGatts().get(0);
        BluetoothGattService gattService = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        data.addDescriptor(new BluetoothGattDescriptor(BluetoothService.CLIENT_CONFIG_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        gattService.addCharacteristic(data);
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        shadowGatt.addDiscoverableService(gattService);
        shadowOf(badge).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.connected);
        // connected: the pairing screen has done its work
        assertTrue(screen.get().isFinishing());

        service.setDataListener(datas -> codes.addAll(datas));
        byte[] frame = badgeFrame("73100012345678\n73100012345679");
        data.setValue(Arrays.copyOfRange(frame, 0, 20));
        shadowGatt.getGattCallback().onCharacteristicChanged(gatt, data);
        assertTrue(codes.isEmpty());
        data.setValue(Arrays.copyOfRange(frame, 20, frame.length));
        shadowGatt.getGattCallback().onCharacteristicChanged(gatt, data);
        assertEquals(Arrays.asList("73100012345678", "73100012345679"), codes);
        assertArrayEquals(PacketBuilder.build((byte) 0x53, (byte) 0x58, new byte[]{BluetoothService.ACK_OK}),
                shadowGatt.getLatestWrittenBytes());

        // a frame whose check byte is wrong is refused and the badge asked to send again
        byte[] bad = badgeFrame("73100012345680");
        bad[bad.length - 2]++;
        data.setValue(bad);
        shadowGatt.getGattCallback().onCharacteristicChanged(gatt, data);
        assertEquals(2, codes.size());
        assertArrayEquals(PacketBuilder.build((byte) 0x53, (byte) 0x58, new byte[]{BluetoothService.ACK_ERROR}),
                shadowGatt.getLatestWrittenBytes());

        // the badge drops the link: the service searches for it again
        shadowOf(badge).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, service.connected);
        assertEquals(0, service.state);
    }

    @Test
    public void searchGivesUpAfterTenRoundsWithoutTheBadge() {
        assertTrue(service.initialize());
        service.setStateListener(states::add);
        service.setDeviceId("512345");
        service.prepare();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(Integer.valueOf(1), states.get(states.size() - 1));
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void bluetoothSwitchedOffStopsTheSearchAndIsReported() {
        assertTrue(service.initialize());
        service.setStateListener(states::add);
        service.prepare();
        shadowOf(Looper.getMainLooper()).idle();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(4), states.get(states.size() - 1));
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
    }
}
