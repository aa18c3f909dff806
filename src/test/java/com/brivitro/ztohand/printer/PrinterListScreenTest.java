package com.brivitro.ztohand.printer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.route.RouterUtil;
import com.brivitro.base.router.RouterConfig;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.printer.bean.BluetoothPrinterDeviceInfo;
import com.brivitro.ztohand.printer.bean.PrinterDevice;
import com.brivitro.ztohand.printer.manager.PrinterManager;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The printers list of the device menu (route /device/printers/list) shows the saved printers and
 * "no paired device" while no printer is connected; a cloud printer added from it is the current one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class PrinterListScreenTest {

    @Before
    public void connect() {
        GatewayConnection.connect();
    }

    @After
    public void forget() {
        PrinterManager.getInstance(RuntimeEnvironment.getApplication()).savePrinterDevices(new ArrayList<>());
        GatewayConnection.disconnect();
    }

    @Test
    public void savedPrintersAreListedOnThePrintersRoute() {
        BluetoothPrinterDeviceInfo info = new BluetoothPrinterDeviceInfo();
        info.setName("HM-A300");
        info.setMac("00:11:22:33:44:55");
        PrinterDevice device = new PrinterDevice();
        device.setBluetoothPrinterDeviceInfo(info);
        PrinterManager.getInstance(RuntimeEnvironment.getApplication()).savePrinterDevices(Collections.singletonList(device));

        Intent intent = RouterUtil.getIntent(RuntimeEnvironment.getApplication(), RouterConfig.ACTIVITY_DEVICE_PRINTERS);
        BluetoothSetActivity activity = Robolectric.buildActivity(BluetoothSetActivity.class, intent).setup().get();

        ListView saved = activity.findViewById(R.id.lv1);
        assertEquals(1, saved.getAdapter().getCount());
        TextView name = saved.getAdapter().getView(0, null, saved).findViewById(R.id.tv_name);
        assertEquals("HM-A300 00:11:22:33:44:55", name.getText().toString());
        assertEquals("暂无配对设备", ((TextView) activity.findViewById(R.id.tv_bluetoothName)).getText().toString());
    }

    @Test
    public void anAddedCloudPrinterIsTheCurrentPrinter() {
        Intent intent = RouterUtil.getIntent(RuntimeEnvironment.getApplication(), RouterConfig.ACTIVITY_DEVICE_PRINTERS);
        BluetoothSetActivity activity = Robolectric.buildActivity(BluetoothSetActivity.class, intent).setup().get();
        try {
            activity.findViewById(R.id.btn_addcloud).performClick();
            ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
            CloudPrintScannerActivity scanner = Robolectric.buildActivity(CloudPrintScannerActivity.class, add.intent).setup().get();
            ((EditText) scanner.findViewById(R.id.et_cloud_printer_code)).setText("CP0001");
            scanner.findViewById(R.id.btn_cloud_printer_confirm).performClick();
            shadowOf(activity).receiveResult(add.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

            BluetoothSetActivity again = Robolectric.buildActivity(BluetoothSetActivity.class, intent).setup().get();
            assertEquals("云打印机 CP0001", ((TextView) again.findViewById(R.id.tv_bluetoothName)).getText().toString());
        } finally {
            CloudPrinterRegistry.select(null);
            CloudPrinterRegistry.saveDevices(null);
        }
    }
}
