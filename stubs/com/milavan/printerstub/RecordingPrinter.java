/*
 * Stand-in for the vendors' Bluetooth label printer SDKs (HPRT, JQ, QR, Ixlavik), devices that
 * cannot be reached here: the printer keeps each command it is given, in order, and a print job
 * reports success with the page it printed.
 */
package com.milavan.printerstub;

import android.graphics.Bitmap;

import com.milavan.bluetoothprotocol.CNCBluetoothPrintCallback;
import com.milavan.bluetoothprotocol.CNCBluetoothPrinterProtocol;

import java.util.ArrayList;
import java.util.List;

public class RecordingPrinter implements CNCBluetoothPrinterProtocol {
    private final String vendor;
    private final List<String> page = new ArrayList<>();
    private final List<List<String>> printed = new ArrayList<>();

    public RecordingPrinter(String vendor) {
        this.vendor = vendor;
    }

    public String getVendor() {
        return vendor;
    }

    /** The pages printed so far, each as its list of commands. */
    public List<List<String>> getPrinted() {
        return printed;
    }

    private void add(String command) {
        page.add(command);
    }

    @Override
    public void setPage(int len, int gap, int isHori) {
        page.clear();
        add("PAGE " + len + " " + gap + " " + isHori);
    }

    @Override
    public void drawRect(int xStart, int yStart, int xEnd, int yEnd, int lineThickness, int color) {
        add("RECT " + xStart + " " + yStart + " " + xEnd + " " + yEnd + " " + lineThickness + " " + color);
    }

    @Override
    public void drawLine(int xStart, int yStart, int xEnd, int yEnd, int lineType, int lineWidth) {
        add("LINE " + xStart + " " + yStart + " " + xEnd + " " + yEnd + " " + lineType + " " + lineWidth);
    }

    @Override
    public void drawDashLine(int xStart, int yStart, int xEnd, int yEnd, int rectHeight, int rectWidth, int offset, int color) {
        add("DASH " + xStart + " " + yStart + " " + xEnd + " " + yEnd + " " + rectHeight + " " + rectWidth + " " + offset + " " + color);
    }

    @Override
    public void drawText(String text, int xStart, int yStart, int rotation, int fontType, int xMultiplication, int yMultiplication) {
        add("TEXT " + xStart + " " + yStart + " " + rotation + " " + fontType + " " + xMultiplication + " " + yMultiplication + " " + text);
    }

    @Override
    public void drawBarCode(String data, int xStart, int yStart, int rotation, int height, int stripWidth, int width2Strip) {
        add("BARCODE " + xStart + " " + yStart + " " + rotation + " " + height + " " + stripWidth + " " + width2Strip + " " + data);
    }

    @Override
    public void drawQRCode(String data, int xStart, int yStart, int rotation, int codeWidth, int eccLevel, int mode) {
        add("QR " + xStart + " " + yStart + " " + rotation + " " + codeWidth + " " + eccLevel + " " + mode + " " + data);
    }

    @Override
    public void drawImage(Bitmap image, int xStart, int yStart, int width, int height) {
        add("IMAGE " + xStart + " " + yStart + " " + width + " " + height);
    }

    @Override
    public void drawImageWithURL(String url, int xStart, int yStart, int width, int height) {
        add("IMAGEURL " + xStart + " " + yStart + " " + width + " " + height + " " + url);
    }

    @Override
    public void printAndFeed(CNCBluetoothPrintCallback callback) {
        printed.add(new ArrayList<>(page));
        page.clear();
        if (callback != null) {
            callback.onPrintSuccess();
            callback.onPrintFinally();
        }
    }

    @Override
    public void feedToNextLabel() {
        add("FEED");
    }
}
