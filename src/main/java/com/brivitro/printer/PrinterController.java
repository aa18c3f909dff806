package com.brivitro.printer;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;

import com.brivitro.printer.callback.PrinterCallback;
import com.brivitro.printer.callback.PrinterListener;

/**
 * One label printer as the print tasks drive it: connect, set up a page, draw on it, then print and
 * report the end status. Each printer SDK (HPRT, CPCL, QR, JQ) has its own implementation.
 * <p>
 * The label tasks call the same operations under other names (pageSetup, drawText, drawLine,
 * drawCenteredText/drawTextBox, drawWrappedText/drawTextArea, print, reset); those forward here.
 */
public interface PrinterController {

    void setCallback(PrinterCallback callback);

    void connect(BluetoothDevice device, int deviceType);

    void sendData(String address, int deviceType);

    /** Closes the port. */
    void setDensity(int density);

    /** Page width and height in dots. */
    void setPosition(int pageWidth, int pageHeight);

    /** What the printer reported when it became ready, or null. */
    PrintData getCallback();

    void sendCommand(String command);

    /** A line from (x0, y0) to (x1, y1), lineWidth dots thick. */
    void drawRect(int lineWidth, int x0, int y0, int x1, int y1, boolean fill);

    void printTextAligned(int startX, int startY, int endX, int endY, String value, int fontSize, int bold,
                          boolean revert, boolean line, boolean center);

    void printText(int startX, int startY, int endX, int endY, String value, int fontSize, int bold,
                   boolean revert, boolean line);

    void drawCode(int startX, int startY, String value, int fontSize, int font, int bold, boolean revert,
                  boolean startLine);

    void drawBarcode(int startX, int startY, String value, int width, int font, int lineLength, int height);

    void drawQrCode(int startX, int startY, String value, int width, int font, int lineLength);

    /** Prints the page and reports its end status to the listener within timeout ms. */
    void setStatusListener(PrinterListener listener, int timeout);

    void disconnect();

    void drawBitmap(int startX, int startY, Bitmap bitmap);

    default void reset() {
        disconnect();
    }

    default void pageSetup(int pageWidth, int pageHeight) {
        setPosition(pageWidth, pageHeight);
    }

    default void drawText(int startX, int startY, String value, int fontSize, int font, int bold, boolean revert,
                          boolean startLine) {
        drawCode(startX, startY, value, fontSize, font, bold, revert, startLine);
    }

    default void drawLine(int lineWidth, int x0, int y0, int x1, int y1, boolean fill) {
        drawRect(lineWidth, x0, y0, x1, y1, fill);
    }

    default void drawCenteredText(int startX, int startY, int endX, int endY, String value, int fontSize, int bold,
                                  boolean revert, boolean line, boolean center) {
        printTextAligned(startX, startY, endX, endY, value, fontSize, bold, revert, line, center);
    }

    default void drawTextBox(int startX, int startY, int endX, int endY, String value, int fontSize, int bold,
                             boolean revert, boolean line, boolean center) {
        printTextAligned(startX, startY, endX, endY, value, fontSize, bold, revert, line, center);
    }

    default void drawWrappedText(int startX, int startY, int endX, int endY, String value, int fontSize, int bold,
                                 boolean revert, boolean line) {
        printText(startX, startY, endX, endY, value, fontSize, bold, revert, line);
    }

    default void drawTextArea(int startX, int startY, int endX, int endY, String value, int fontSize, int bold,
                              boolean revert, boolean line) {
        printText(startX, startY, endX, endY, value, fontSize, bold, revert, line);
    }

    default void print(PrinterListener listener, int timeout) {
        setStatusListener(listener, timeout);
    }
}
