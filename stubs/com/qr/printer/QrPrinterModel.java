/*
 * Stand-in for the QR printer SDK's label printer (com.qr.printer.QrPrinterModel), a device that
 * cannot be had. It accepts a connection to any address and records each page as the list of
 * drawing calls it received; printing a page files it under printedPages and reports success.
 */
package com.qr.printer;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;

import com.brivitro.printer.PrintData;
import com.brivitro.printer.callback.PrinterCallback;
import com.brivitro.printer.callback.PrinterListener;

import java.util.ArrayList;
import java.util.List;

public class QrPrinterModel implements com.qr.a.a_2 {

    public final List<String> page = new ArrayList<>();
    public final List<List<String>> printedPages = new ArrayList<>();
    private PrinterCallback callback;
    private PrintData printData;
    private boolean connected;

    @Override
    public void setCallback(PrinterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void connect(BluetoothDevice device, int deviceType) {
        sendData(device.getAddress(), deviceType);
    }

    @Override
    public void sendData(String address, int deviceType) {
        connected = true;
        printData = new PrintData();
        printData.setAddress(address);
        printData.setBrand("QR");
        printData.setModel("QrPrinter");
        if (callback != null) {
            callback.onDeviceReady(printData);
        }
    }

    @Override
    public void setDensity(int density) {
        connected = false;
    }

    @Override
    public void setPosition(int pageWidth, int pageHeight) {
        page.add("page " + pageWidth + " " + pageHeight);
    }

    @Override
    public PrintData getCallback() {
        return printData;
    }

    @Override
    public void sendCommand(String command) {
        page.add("command " + command);
    }

    @Override
    public void drawRect(int lineWidth, int x0, int y0, int x1, int y1, boolean fill) {
        page.add("line " + lineWidth + " " + x0 + " " + y0 + " " + x1 + " " + y1);
    }

    @Override
    public void printTextAligned(int startX, int startY, int endX, int endY, String value, int fontSize, int bold,
                                 boolean revert, boolean line, boolean center) {
        page.add("textbox " + startX + " " + startY + " " + endX + " " + endY + " " + fontSize + " " + value);
    }

    @Override
    public void printText(int startX, int startY, int endX, int endY, String value, int fontSize, int bold,
                          boolean revert, boolean line) {
        page.add("textarea " + startX + " " + startY + " " + endX + " " + endY + " " + fontSize + " " + value);
    }

    @Override
    public void drawCode(int startX, int startY, String value, int fontSize, int font, int bold, boolean revert,
                         boolean startLine) {
        page.add("text " + startX + " " + startY + " " + fontSize + " " + value);
    }

    @Override
    public void drawBarcode(int startX, int startY, String value, int width, int font, int lineLength, int height) {
        page.add("barcode " + startX + " " + startY + " " + height + " " + value);
    }

    @Override
    public void drawQrCode(int startX, int startY, String value, int width, int font, int lineLength) {
        page.add("qrcode " + startX + " " + startY + " " + value);
    }

    @Override
    public void setStatusListener(PrinterListener listener, int timeout) {
        if (!connected) {
            listener.onFailed(-1, "打印机未连接");
            return;
        }
        printedPages.add(new ArrayList<>(page));
        page.clear();
        listener.onConnected();
    }

    @Override
    public void disconnect() {
        page.clear();
    }

    @Override
    public void drawBitmap(int startX, int startY, Bitmap bitmap) {
        page.add("bitmap " + startX + " " + startY + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
