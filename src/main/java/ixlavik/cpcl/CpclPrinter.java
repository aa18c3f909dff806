package ixlavik.cpcl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;

import com.brivitro.printer.PrintData;
import com.brivitro.printer.callback.PrinterCallback;
import com.brivitro.printer.callback.PrinterListener;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * CPCL label printer over Bluetooth: the page is built with {@link CpclBuilder} and sent through a
 * {@link BluetoothConnection} when printed.
 */
public class CpclPrinter implements CpclLabelPrinter, IxlavikPrinter, ConnectionListener {

    /** Media type for build(): labels with gaps between them. */
    private static final int MEDIA_GAP = 1;
    private static final int CONNECT_TIMEOUT = 10000;

    private final CpclBuilder builder = new CpclBuilder();
    private BluetoothConnection connection;
    private PrinterCallback callback;
    private PrintData printData;
    private String address;

    @Override
    public void setCallback(PrinterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void connect(BluetoothDevice device, int deviceType) {
        address = device.getAddress();
        connection = new BluetoothConnection();
        connection.setConnectionListener(this);
        try {
            connection.connect(new BluetoothDeviceConfig(device));
        } catch (Exception e) {
            if (callback != null) {
                callback.onStatusChanged(-1, "连接失败");
            }
        }
    }

    @Override
    public void sendData(String address, int deviceType) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            if (callback != null) {
                callback.onStatusChanged(-2, "蓝牙地址错误");
            }
            return;
        }
        connect(adapter.getRemoteDevice(address), deviceType);
    }

    @Override
    public void onStateChanged(Connection connection, int state) {
        if (callback == null) {
            return;
        }
        if (state == ConnectStateEnum.CONNECTED.ordinal()) {
            printData = new PrintData();
            printData.setPrinterType("CPCL");
            printData.setAddress(address);
            printData.setBrand("IXLAVIK");
            printData.setModel("CPCL");
            callback.onDeviceReady(printData);
        } else if (state == ConnectStateEnum.CONNECT_FAILED.ordinal()) {
            callback.onStatusChanged(-1, "连接失败");
        }
    }

    @Override
    public void onDataReceived(Connection connection, byte[] data, int lenght) {
    }

    @Override
    public void setDensity(int density) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public void setPosition(int pageWidth, int pageHeight) {
        builder.initPage(pageWidth, pageHeight);
    }

    @Override
    public PrintData getCallback() {
        return printData;
    }

    @Override
    public void sendCommand(String command) {
        if (connection == null) {
            return;
        }
        try {
            connection.write(command.getBytes("gbk"));
        } catch (UnsupportedEncodingException e) {
            connection.write(command.getBytes());
        }
    }

    @Override
    public void drawRect(int lineWidth, int x0, int y0, int x1, int y1, boolean fill) {
        builder.drawLine(x0, y0, x1, y1, lineWidth);
    }

    @Override
    public void printTextAligned(int startX, int startY, int endX, int endY, String value, int fontSize, int bold,
                                 boolean revert, boolean line, boolean center) {
        if (!center) {
            printText(startX, startY, endX, endY, value, fontSize, bold, revert, line);
            return;
        }
        int length;
        try {
            length = value.getBytes("GBK").length;
        } catch (UnsupportedEncodingException e) {
            length = value.length();
        }
        float textWidth = (float) length * fontSize / 2;
        int x = textWidth > endX - startX ? startX : (int) (startX + (endX - startX - textWidth) / 2);
        int y = endY - startY < fontSize ? startY : startY + (endY - startY - fontSize) / 2;
        drawCode(x, y, value, fontSize, 0, bold, revert, line);
    }

    @Override
    public void printText(int startX, int startY, int endX, int endY, String value, int fontSize, int bold,
                          boolean revert, boolean line) {
        builder.printWrappedText(startX, startY, endX, endY, value, fontSel(fontSize), bold == 1, line, 0, 0);
    }

    @Override
    public void drawCode(int startX, int startY, String value, int fontSize, int font, int bold, boolean revert,
                         boolean startLine) {
        builder.printText(startX, startY, value, fontSel(fontSize), font, bold == 1, startLine, revert);
    }

    @Override
    public void drawBarcode(int startX, int startY, String value, int width, int font, int lineLength, int height) {
        builder.printBarcode(startX, startY, value, "128", font, Math.max(lineLength - 1, 1), height);
    }

    @Override
    public void drawQrCode(int startX, int startY, String value, int width, int font, int lineLength) {
        builder.printQrCode(startX, startY, value, width, "M", font);
    }

    /**
     * Sends the page; the listener hears -1 when no printer is connected, else that it was sent.
     */
    @Override
    public void setStatusListener(PrinterListener listener, int timeout) {
        byte[] page = builder.build(0, MEDIA_GAP);
        page = Arrays.copyOf(page, builder.getLength());
        if (connection == null || connection.getThread() == null) {
            listener.onFailed(-1, "打印机未连接");
            return;
        }
        connection.write(page, Math.min(timeout, CONNECT_TIMEOUT));
        if (connection.getConnectState() == ConnectStateEnum.CONNECTED) {
            listener.onConnected();
        } else {
            listener.onFailed(-1, "打印机未连接");
        }
    }

    /** Drops what was drawn so far (the label tasks call this as reset() before each page). */
    @Override
    public void disconnect() {
        builder.reset();
    }

    @Override
    public void drawBitmap(int startX, int startY, Bitmap bitmap) {
        builder.printBitmap(bitmap, startX, startY, 0);
    }

    public BluetoothConnection getConnection() {
        return connection;
    }

    /** CpclBuilder's font number for a font height in dots; 24 dots for any other height. */
    static int fontSel(int fontSize) {
        switch (fontSize) {
            case 16:
                return 1;
            case 20:
                return 2;
            case 28:
                return 4;
            case 32:
                return 5;
            case 48:
                return 6;
            case 64:
                return 7;
            case 96:
                return 8;
            case 56:
                return 9;
            default:
                return 3;
        }
    }
}
