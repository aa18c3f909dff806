package com.brivitro.ztohand.printer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;

import com.brivitro.ble.print.listener.PrinterCallback;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.printer.bluetooth.CloudPrintManager;
import com.brivitro.ztohand.printer.manager.BluetoothPrintManager;
import com.brivitro.ztohand.printer.manager.PrinterManager;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import LorlaRia.BluetoothPort;
import LorlaRia.HPRTPrinterHelper;

/**
 * A Bluetooth label printer paired through the host (Robolectric's Bluetooth socket): it answers
 * each page "printed" and keeps what it is sent, read back as the label's CPCL text.
 */
public final class PairedPrinter {

    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    private PairedPrinter() {
    }

    /** Pairs and connects the printer the way the printer list does, ready for pages pages. */
    public static PairedPrinter pair(int pages) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // the print manager keeps the application it was first made with (maybe another test's)
        CloudPrintManager.getInstance(RuntimeEnvironment.getApplication()).release();
        boolean[] connected = {false};
        BluetoothPrintManager.getInstance(RuntimeEnvironment.getApplication()).connect("HM-A300", "00:11:22:33:44:88", 10000, new PrinterCallback() {
            @Override
            public void onFailure(int errorCode, String message) {
                throw new AssertionError(message);
            }

            @Override
            public void onConnected(boolean result) {
                connected[0] = result;
            }
        });
        GatewayConnection.await(() -> connected[0]);
        java.lang.reflect.Field portField = HPRTPrinterHelper.class.getDeclaredField("port");
        portField.setAccessible(true);
        BluetoothPort port = (BluetoothPort) portField.get(null);
        OutputStream printerSays = shadowOf(port.getSocket()).getInputStreamFeeder();
        printerSays.write(new byte[pages]);
        printerSays.flush();
        InputStream sink = shadowOf(port.getSocket()).getOutputStreamSink();
        PairedPrinter printer = new PairedPrinter();
        Thread reads = new Thread(() -> {
            byte[] buffer = new byte[4096];
            try {
                for (int n; (n = sink.read(buffer)) > 0; ) {
                    synchronized (printer.received) {
                        printer.received.write(buffer, 0, n);
                    }
                }
            } catch (java.io.IOException e) {
                // the port closed
            }
        });
        reads.setDaemon(true);
        reads.start();
        return printer;
    }

    /** What reached the printer so far, as text. */
    public String text() {
        synchronized (received) {
            return new String(received.toByteArray(), Charset.forName("GBK"));
        }
    }

    /** The first whole label (up to its PRINT command), once it has arrived. */
    public String label() {
        GatewayConnection.await(() -> text().contains("FORM\r\nPRINT\r\n"));
        String text = text();
        return text.substring(0, text.indexOf("FORM\r\nPRINT\r\n") + "FORM\r\nPRINT\r\n".length());
    }

    public static void release() {
        PrinterManager.getInstance(RuntimeEnvironment.getApplication()).release();
        CloudPrintManager.getInstance(RuntimeEnvironment.getApplication()).release();
    }
}
