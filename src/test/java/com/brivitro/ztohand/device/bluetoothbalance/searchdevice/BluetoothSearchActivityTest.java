package com.brivitro.ztohand.device.bluetoothbalance.searchdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.framework.balance.device.data.ZkScaleDevice;
import com.brivitro.framework.balance.scale.ScaleManager;
import com.brivitro.ztohand.device.bluetoothbalance.BluetoothBalanceManager;
import com.brivitro.ztohand.device.bluetoothbalance.monitorstatus.BluetoothBalanceStatus;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * Bluetooth scale page: a search lists the scales found (BTD/SCA names only); tapping one selects it
 * on the scale SDK, its first reading connects it (saved, moved to the top of the saved list, weight
 * handed to observers), tapping it again disconnects it.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothSearchActivityTest {

    private ActivityController<BluetoothSearchActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ScaleManager.getInstance().reset();
        BluetoothBalanceManager.getInstance().setConnectedDevice(null);
    }

    private static ZkScaleDevice scale(String name, String mac, double kg) {
        ZkScaleDevice device = new ZkScaleDevice();
        device.setName(name);
        device.setAddress(mac);
        device.setDeviceType(0);
        device.setStable(1);
        device.setScaleKg(kg);
        return device;
    }

    private static BluetoothSectionBean row(RecyclerView list, int position) {
        return (BluetoothSectionBean) ((BalanceDeviceAdapter) list.getAdapter()).getItem(position);
    }

    @Test
    public void scaleFoundConnectsOnItsFirstReadingAndDisconnects() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        List<String> statuses = new ArrayList<>();
        Observer weights = (o, arg) -> statuses.add(((BluetoothBalanceStatus) arg).getStatusCode() + ":" + ((BluetoothBalanceStatus) arg).getObject());
        BluetoothBalanceManager.getInstance().registerObserver(weights);

        controller = Robolectric.buildActivity(BluetoothSearchActivity.class).setup();
        BluetoothSearchActivity screen = controller.get();
        RecyclerView saved = screen.findViewById(R.id.rv_saved_devices);
        RecyclerView scanned = screen.findViewById(R.id.rv_scanned_devices);
        assertEquals(4, row(saved, 0).getItemType());
        assertFalse(screen.findViewById(R.id.tv_balance_scan).isEnabled());

        ScaleManager.getInstance().onScaleFound(scale("PHONE-1", "00:11:22:33:44:66", 0));
        ScaleManager.getInstance().onScaleFound(scale("BTD-01", "00:11:22:33:44:55", 0));
        ShadowLooper.idleMainLooper();
        assertEquals(1, scanned.getAdapter().getItemCount());

        scanned.measure(0, 0);
        scanned.layout(0, 0, 480, 800);
        scanned.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("正在连接…", ((android.widget.TextView) screen.findViewById(R.id.tv_balance_tip)).getText().toString());

        ScaleManager.getInstance().onScaleFound(scale("BTD-01", "00:11:22:33:44:55", 1.25));
        ShadowLooper.idleMainLooper();
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        assertTrue(BluetoothBalanceManager.getInstance().isConnected());
        assertEquals("00:11:22:33:44:55", row(saved, 0).getDevice().getAddress());
        assertEquals(2, row(saved, 0).getBluetoothConnectState());
        assertEquals(0, scanned.getAdapter().getItemCount());
        assertEquals("BTD-01", BluetoothBalanceManager.getInstance().getSavedDevices().get(0).getName());
        assertTrue(statuses.toString(), statuses.contains("17:1.25"));

        saved.measure(0, 0);
        saved.layout(0, 0, 480, 800);
        saved.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(BluetoothBalanceManager.getInstance().isConnected());
        assertEquals(3, row(saved, 0).getBluetoothConnectState());
        assertTrue(statuses.toString(), statuses.get(statuses.size() - 1).startsWith("8:"));
        BluetoothBalanceManager.getInstance().unregisterObserver(weights);
    }

    @Test
    public void bluetoothOffAsksToTurnItOnAndASavedScaleIsDeletedAfterConfirming() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        com.brivitro.framework.balance.device.data.Device kept = scale("SCA-09", "00:11:22:33:44:99", 0);
        BluetoothBalanceManager.getInstance().setConnectedDevice(kept);
        BluetoothBalanceManager.getInstance().setConnectedDevice(null);

        controller = Robolectric.buildActivity(BluetoothSearchActivity.class).setup();
        BluetoothSearchActivity screen = controller.get();
        android.content.Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        assertTrue("no search while Bluetooth is off", screen.findViewById(R.id.tv_balance_scan).isEnabled());

        RecyclerView saved = screen.findViewById(R.id.rv_saved_devices);
        assertEquals(5, row(saved, 0).getItemType());
        assertEquals(3, row(saved, 0).getBluetoothConnectState());
        saved.measure(0, 0);
        saved.layout(0, 0, 480, 800);
        saved.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_device_delete).performClick();
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(BluetoothBalanceManager.getInstance().getSavedDevices().isEmpty());
        assertEquals(4, row(saved, 0).getItemType());
    }
}
