package ixlavik.cpcl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.brivitro.printer.PrintData;
import com.brivitro.printer.PrinterController;
import com.brivitro.printer.callback.PrinterCallback;
import com.brivitro.printer.callback.PrinterListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CpclPrinterTest {

    private final List<String> events = new ArrayList<>();

    @Before
    public void grantBluetooth() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH);
    }

    private PrinterListener listener() {
        return new PrinterListener() {
            @Override
            public void onConnected() {
                events.add("printed");
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                events.add("failed " + errorCode);
            }
        };
    }

    /** A label drawn the way the label tasks draw it reaches the printer as these CPCL bytes. */
    @Test
    public void labelReachesThePrinterAsCpclBytes() throws Exception {
        CpclPrinter printer = new CpclPrinter();
        printer.setCallback(new PrinterCallback() {
            @Override
            public void onDeviceReady(PrintData printData) {
                events.add("ready " + printData.getAddress());
            }

            @Override
            public void onStatusChanged(int code, String message) {
                events.add("status " + code);
            }
        });
        printer.sendData("00:11:22:33:44:55", 0);
        BluetoothThread thread = printer.getConnection().getThread();
        long until = System.currentTimeMillis() + 5000;
        while (thread.getConnectState() != ConnectStateEnum.CONNECTED && System.currentTimeMillis() < until) {
            Thread.sleep(5);
        }
        assertEquals(ConnectStateEnum.CONNECTED, thread.getConnectState());
        final InputStream sink = shadowOf(thread.getSocket()).getOutputStreamSink();
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[256];
                try {
                    int n;
                    while ((n = sink.read(buffer)) > 0) {
                        synchronized (received) {
                            received.write(buffer, 0, n);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
        reader.start();

        PrinterController controller = printer;
        controller.reset();
        controller.pageSetup(576, 1000);
        controller.drawText(10, 20, "AB", 24, 0, 0, false, false);
        controller.drawLine(1, 0, 100, 576, 100, true);
        controller.drawBarcode(64, 120, "7312", 0, 0, 4, 100);
        controller.print(listener(), 1000);

        String expected = "! 0 200 200 1000 1\r\nPAGE-WIDTH 576 \r\n"
                + "SETMAG 0 0\r\nT 24 0 10 20 AB\r\nSETMAG 0 0\r\n"
                + "LINE 0 100 576 100 1\r\n"
                + "BARCODE 128 3 1 100 64 120 7312\r\n"
                + "GAP-SENSE\r\nFORM\r\nPRINT\r\n";
        until = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < until) {
            synchronized (received) {
                if (received.size() >= expected.length()) {
                    break;
                }
            }
            Thread.sleep(5);
        }
        synchronized (received) {
            assertEquals(expected, received.toString("GBK"));
        }
        assertTrue(events.contains("ready 00:11:22:33:44:55"));
        assertTrue(events.contains("printed"));
        printer.setDensity(0);
    }

    @Test
    public void printingWithoutAConnectionFailsWithNotConnected() {
        CpclPrinter printer = new CpclPrinter();
        printer.pageSetup(576, 400);
        printer.print(listener(), 100);
        assertEquals("failed -1", events.get(0));
    }

    @Test
    public void aConnectionNotYetConnectedIsNotConnected() {
        assertEquals(ConnectStateEnum.NO_CONNECT, new BluetoothConnection().getConnectState());
    }

    @Test
    public void badAddressIsReportedAndNothingConnects() {
        CpclPrinter printer = new CpclPrinter();
        printer.setCallback(new PrinterCallback() {
            @Override
            public void onDeviceReady(PrintData printData) {
                events.add("ready");
            }

            @Override
            public void onStatusChanged(int code, String message) {
                events.add("status " + code);
            }
        });
        printer.sendData("not-an-address", 0);
        assertEquals("status -2", events.get(0));
        assertEquals(null, printer.getConnection());
    }

    @Test
    public void wrappedTextBreaksIntoRowsWithinTheBox() {
        CpclBuilder builder = new CpclBuilder();
        builder.initPage(200, 100);
        // 12-dot font in a 60-dot box: five characters fill a row
        builder.printWrappedText(0, 0, 60, 100, "ABCDEFGHIJKL", 3, false, false, 0, 0);
        byte[] page = builder.build(0, 0);
        String text = new String(page, 0, builder.getLength());
        assertTrue(text, text.contains("T 24 0 0 0 ABCDE\r\n"));
        assertTrue(text, text.contains("T 24 0 0 24 FGHIJ\r\n"));
        assertTrue(text, text.contains("T 24 0 0 48 KL\r\n"));
    }

    @Test
    public void oneCharacterWrappedTextIsPrinted() {
        CpclBuilder builder = new CpclBuilder();
        builder.initPage(200, 100);
        builder.printWrappedText(0, 0, 60, 100, "A", 3, false, false, 0, 0);
        byte[] page = builder.build(0, 0);
        String text = new String(page, 0, builder.getLength());
        assertTrue(text, text.contains("T 24 0 0 0 A\r\n"));
    }
}
