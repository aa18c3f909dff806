package LorlaRia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.brivitro.printer.PrintData;
import com.brivitro.printer.PrinterController;
import com.brivitro.printer.callback.PrinterCallback;
import com.brivitro.printer.callback.PrinterListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import printer.BluetoothPrinter;

/** The HPRT printer as the label tasks drive it, on Robolectric's Bluetooth socket. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPrinterTest {

    private final List<String> events = new ArrayList<>();
    private BluetoothPrinter printer;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH);
        printer = new BluetoothPrinter(app);
        printer.setCallback(new PrinterCallback() {
            @Override
            public void onDeviceReady(PrintData printData) {
                events.add("ready " + printData.getPrinterType() + " " + printData.getAddress() + " "
                        + printData.getCompanyName() + " " + printData.getDeviceVersion());
            }

            @Override
            public void onStatusChanged(int code, String message) {
                events.add("status " + code + " " + message);
            }
        });
    }

    @After
    public void tearDown() {
        HPRTPrinterHelper.PortClose();
    }

    private PrinterListener listener() {
        return new PrinterListener() {
            @Override
            public void onConnected() {
                events.add("printed");
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                events.add("failed " + errorCode + " " + errorMessage);
            }
        };
    }

    @Test
    public void pageIsSentAsCpclAndPaperOutIsReported() throws Exception {
        printer.sendData("00:11:22:33:44:66", 0);
        assertEquals("ready HPRT A300 00:11:22:33:44:66 HY A320", events.get(0));
        BluetoothPort port = (BluetoothPort) HPRTPrinterHelper.port;
        InputStream sink = shadowOf(port.getSocket()).getOutputStreamSink();
        OutputStream printerSays = shadowOf(port.getSocket()).getInputStreamFeeder();
        // the printer will answer the page with status 1: out of paper
        printerSays.write(1);
        printerSays.flush();

        PrinterController controller = printer;
        controller.pageSetup(576, 800);
        controller.drawText(10, 20, "AB", 24, 0, 1, false, false);
        controller.drawLine(2, 0, 50, 576, 50, true);
        controller.print(listener(), 500);

        String expected = "! 0 200 200 800 1\r\nPAGE-WIDTH 576\r\n"
                + "SETBOLD 1\r\nTEXT 8 0 10 20 AB\r\nSETBOLD 0\r\n"
                + "LINE 0 50 576 50 2\r\n"
                + "FORM\r\nPRINT\r\n";
        byte[] bytes = new byte[expected.length()];
        int read = 0;
        while (read < bytes.length) {
            read += sink.read(bytes, read, bytes.length - read);
        }
        assertEquals(expected, new String(bytes, "GBK"));
        assertEquals("failed -3 缺纸", events.get(1));
    }

    @Test
    public void noStatusFromThePrinterIsATimeout() {
        printer.sendData("00:11:22:33:44:77", 0);
        printer.setPosition(576, 100);
        printer.setStatusListener(listener(), 50);
        assertEquals("failed -1 超时", events.get(1));
    }

    @Test
    public void badAddressIsReported() {
        printer.sendData("xx", 0);
        assertEquals("status -2 蓝牙地址错误", events.get(0));
    }
}
