package com.milavan.bluetoothprotocol;

import android.graphics.Bitmap;

/**
 * A label printer's drawing protocol: a page is set up, drawn on, then printed and fed.
 */
public interface CNCBluetoothPrinterProtocol {
    void setPage(int len, int gap, int isHori);

    void drawRect(int xStart, int yStart, int xEnd, int yEnd, int lineThickness, int color);

    void drawLine(int xStart, int yStart, int xEnd, int yEnd, int lineType, int lineWidth);

    void drawDashLine(int xStart, int yStart, int xEnd, int yEnd, int rectHeight, int rectWidth, int offset, int color);

    void drawText(String text, int xStart, int yStart, int rotation, int fontType, int xMultiplication, int yMultiplication);

    void drawBarCode(String data, int xStart, int yStart, int rotation, int height, int stripWidth, int width2Strip);

    void drawQRCode(String data, int xStart, int yStart, int rotation, int codeWidth, int eccLevel, int mode);

    void drawImage(Bitmap image, int xStart, int yStart, int width, int height);

    void drawImageWithURL(String url, int xStart, int yStart, int width, int height);

    void printAndFeed(CNCBluetoothPrintCallback callback);

    void feedToNextLabel();
}
