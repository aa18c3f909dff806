package com.brivitro.ztohand.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.brivitro.base.app.BaseApp;
import com.brivitro.ble.print.listener.PrinterCallback;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.printer.bean.PrintBean;
import com.brivitro.ztohand.printer.bluetooth.CloudPrintManager;
import com.brivitro.ztohand.printer.manager.BluetoothPrintManager;
import com.brivitro.ztohand.printer.manager.PrinterManager;
import com.brivitro.ztohand.printer.request.CloudPrintBean;
import com.brivitro.ztohand.printer.request.CloudPrinterDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import LorlaRia.BluetoothPort;
import LorlaRia.HPRTPrinterHelper;

/**
 * A Bluetooth label printer paired the way the printer settings screen pairs it, then a waybill
 * printed on it: the label goes to the printer (a stand-in on Robolectric's Bluetooth socket) and
 * the printer's answer decides the result; without a paired printer nothing is sent. A chosen
 * cloud printer gets the waybill through the server, and its print is reported done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class PrinterPairAndPrintTest {

    private final List<String> events = new ArrayList<>();

    @Before
    public void bluetoothOn() {
        GatewayConnection.connect();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void release() {
        PrinterManager.getInstance(RuntimeEnvironment.getApplication()).release();
        GatewayConnection.disconnect();
    }

    private void pair(String mac) {
        BluetoothPrintManager.getInstance(RuntimeEnvironment.getApplication()).connect("HM-A300", mac, 10000, new PrinterCallback() {
            @Override
            public void onFailure(int errorCode, String message) {
                events.add("failed " + message);
            }

            @Override
            public void onConnected(boolean result) {
                events.add("connected");
            }
        });
        GatewayConnection.await(() -> !events.isEmpty());
    }

    private static PrintBean waybill() {
        PrintBean bean = new PrintBean();
        bean.setBarcode("730000000123");
        bean.setSendName("张三");
        bean.setSendPhone("13800001111");
        bean.setSendAddress("上海市青浦区华新镇");
        bean.setReceiveName("李四");
        bean.setReceivePhone("13900002222");
        bean.setReceiveAddress("浙江省杭州市西湖区文三路");
        bean.setBigPen("300-W01 A12");
        bean.setFourMark("300 W01 A12 05");
        bean.setSendStation("杭州中心包");
        bean.setWeight("2.5");
        bean.setGoodsName("服装");
        return bean;
    }

    @Test
    public void pairedPrinterPrintsTheWaybillLabel() throws Exception {
        pair("00:11:22:33:44:88");
        assertEquals("connected", events.get(0));
        PrinterManager manager = PrinterManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(manager.isConnected());

        // the printer driver's open port (package-private in the driver)
        java.lang.reflect.Field portField = HPRTPrinterHelper.class.getDeclaredField("port");
        portField.setAccessible(true);
        BluetoothPort port = (BluetoothPort) portField.get(null);
        InputStream sink = shadowOf(port.getSocket()).getOutputStreamSink();
        OutputStream printerSays = shadowOf(port.getSocket()).getInputStreamFeeder();
        // the printer answers the page with status 0: printed
        printerSays.write(0);
        printerSays.flush();
        // the printer reads what it is sent as it comes (the socket's pipe is small)
        ByteArrayOutputStream label = new ByteArrayOutputStream();
        Thread printerReads = new Thread(() -> {
            byte[] buffer = new byte[4096];
            try {
                for (int n; (n = sink.read(buffer)) > 0; ) {
                    synchronized (label) {
                        label.write(buffer, 0, n);
                    }
                }
            } catch (java.io.IOException e) {
                // the port closed
            }
        });
        printerReads.setDaemon(true);
        printerReads.start();

        manager.printBatch(Collections.singletonList(waybill()), 0,
                (success, msg, index) -> events.add((success ? "printed " : "failed ") + msg + " " + index));
        GatewayConnection.await(() -> events.size() > 1);
        assertEquals("printed 打印成功 0", events.get(1));
        assertFalse(manager.isBusy());

        String[] cpcl = new String[1];
        GatewayConnection.await(() -> {
            synchronized (label) {
                cpcl[0] = new String(label.toByteArray(), java.nio.charset.Charset.forName("GBK"));
            }
            return cpcl[0].endsWith("FORM\r\nPRINT\r\n");
        });
        assertTrue(cpcl[0], cpcl[0].contains("730000000123"));
        assertTrue(cpcl[0], cpcl[0].contains("李四"));
    }

    @Test
    public void withoutAPairedPrinterNothingIsPrinted() {
        PrinterManager manager = PrinterManager.getInstance(RuntimeEnvironment.getApplication());
        assertFalse(manager.isConnected());
        manager.printBatch(Collections.singletonList(waybill()), 0,
                (success, msg, index) -> events.add((success ? "printed " : "failed ") + msg));
        assertEquals("failed 打印机未连接", events.get(0));

        pair("not-a-mac");
        assertEquals("failed 打印机地址不正确", events.get(1));
    }

    @Test
    public void aCloudPrinterReportsTheWaybillPrinted() {
        Application app = RuntimeEnvironment.getApplication();
        CloudPrinterDeviceInfo cloud = new CloudPrinterDeviceInfo();
        cloud.setId("cloud-printer-1");
        CloudPrinterRegistry.select(cloud);
        try {
            CloudPrintManager.getInstance(app).release();
            CloudPrintBean job = new CloudPrintBean();
            job.setPrintBean(waybill());
            CloudPrintManager.getInstance(app).print(new ArrayList<>(Collections.singletonList(job)),
                    (success, msg, count) -> events.add((success ? "printed " : "failed ") + msg));
            GatewayConnection.await(() -> !events.isEmpty());
            assertEquals("printed 打印成功", events.get(0));
            assertFalse(CloudPrintManager.getInstance(app).isPrinting());
        } finally {
            CloudPrinterRegistry.select(null);
        }
    }
}
