/*
 * Implements PrinterController for a Bluetooth label printer by forwarding each call to static
 * HPRTPrinterHelper commands, turning numbers into the strings those commands take. A job runs in
 * order: connect or sendData opens the port and reports readiness through the PrinterCallback, and
 * setPosition starts a page and turns on end-status reporting. The draw and print methods then add
 * lines, text, barcodes and bitmaps. Finally setStatusListener issues Form and Print and maps the
 * printer's end status onto a PrinterListener. setDensity closes the port and unregisters the
 * disconnect receiver that the constructor registered. Nearly every method swallows its
 * exceptions, so failures surface only through the callbacks.
 */
package printer;

import LorlaRia.HPRTPrinterHelper;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;

import com.brivitro.printer.PrintData;
import com.brivitro.printer.PrinterController;
import com.brivitro.printer.callback.PrinterCallback;
import com.brivitro.printer.callback.PrinterListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class BluetoothPrinter implements PrinterController {

    /**
     * Used to create the helper and to register and unregister the disconnect receiver.
     */
    Context context;
    PrinterCallback callback;
    /**
     * Set only when a port opens successfully while a callback is present. getCallback returns it,
     * and it stays null until then.
     */
    private PrintData printData;
    /**
     * PortOpen returns this value on success; connect and sendData compare against it.
     */
    int successCode = 0;
    int lastStatus = -1;

    /**
     * disconnectReceiver has a field initializer, so it is already set when this body registers
     * it. Each instance registers once, and the registration lasts until setDensity unregisters
     * it.
     */
    public BluetoothPrinter(Context context) {
        this.context = context;
        /**注册蓝牙连接状态的广播**/
        IntentFilter disconnectFilter = new IntentFilter();
        disconnectFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        this.context.registerReceiver(disconnectReceiver, disconnectFilter);
    }

    @Override
    public void setCallback(PrinterCallback callback) {
        // Set this before connect or sendData; without a callback those methods neither build
        // printData nor report any result.
        this.callback = callback;
    }

    @Override
    public void connect(BluetoothDevice device, int deviceType) {
        // A null device makes getAddress throw; the empty catch swallows that, so no callback
        // fires.
        try {
            String addr = device.getAddress();
            // The helper instance is not kept; every later step uses static calls.
            new HPRTPrinterHelper(context, HPRTPrinterHelper.PRINT_NAME_A300);
            // The port string is the word Bluetooth, a comma, then the device address.
            int result = HPRTPrinterHelper.PortOpen("Bluetooth," + addr);
            if (result == successCode) {
                if (callback != null) {
                    // Brand, version and model are fixed values; only the printer type and the
                    // address come from the opened port.
                    printData = new PrintData();
                    printData.setPrinterType(LorlaRia.PrinterInfo.getPrinterName());
                    printData.setAddress(addr);
                    printData.setBrand("HY");
                    printData.setVersion("V1.01.17.01");
                    printData.setModel("A320");
                    callback.onDeviceReady(printData);
                }
            } else {
                if (callback != null) {
                    // Only -4 to -1 produce a status callback, each with its own message. Any
                    // other nonzero result is dropped.
                    switch (result) {
                        case -4:
                            callback.onStatusChanged(-4, "找不到so库");
                            break;
                        case -3:
                            callback.onStatusChanged(-3, "不是汉印打印机");
                            break;
                        case -2:
                            callback.onStatusChanged(-2, "蓝牙地址错误");
                            break;
                        case -1:
                            callback.onStatusChanged(-1, "连接失败");
                            break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void sendData(String addr, int deviceType) {
        // Repeats connect for a bare address string: it reopens the port and reports through the
        // same callbacks. When a callback is set, each successful call replaces printData.
        try {
            new HPRTPrinterHelper(context, HPRTPrinterHelper.PRINT_NAME_A300);
            int result = HPRTPrinterHelper.PortOpen("Bluetooth," + addr);
            if (result == successCode) {
                if (callback != null) {
                    printData = new PrintData();
                    printData.setPrinterType(LorlaRia.PrinterInfo.getPrinterName());
                    printData.setAddress(addr);
                    printData.setBrand("HY");
                    printData.setVersion("V1.01.17.01");
                    printData.setModel("A320");
                    callback.onDeviceReady(printData);
                }
            } else {
                if (callback != null) {
                    switch (result) {
                        case -4:
                            callback.onStatusChanged(-4, "找不到so库");
                            break;
                        case -3:
                            callback.onStatusChanged(-3, "不是汉印打印机");
                            break;
                        case -2:
                            callback.onStatusChanged(-2, "蓝牙地址错误");
                            break;
                        case -1:
                            callback.onStatusChanged(-1, "连接失败");
                            break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }


    @Override
    public void setDensity(int i) {
        // Closes the helper's port and unregisters the receiver. On a second call,
        // unregisterReceiver throws IllegalArgumentException, which is swallowed. After this the
        // instance no longer hears disconnect broadcasts, because registration happens only in the
        // constructor.
        try {
            // 关闭端口并注销广播
            HPRTPrinterHelper.PortClose();
            if (context != null && disconnectReceiver != null) {
                context.unregisterReceiver(disconnectReceiver);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setPosition(int pageWidth, int pageHeight) {
        try {
            // Turns end-status reporting on. setStatusListener reads that status after printing
            // and then turns it off again.
            HPRTPrinterHelper.openEndStatic(true);
            // pageHeight becomes the fourth print-area argument; the other arguments are fixed.
            HPRTPrinterHelper.printAreaSize("0", "200", "200", pageHeight + "", "1");
            HPRTPrinterHelper.PageWidth(pageWidth + "");
        } catch (Exception ignored) {
        }
    }

    @Override
    public PrintData getCallback() {

        // Null until a port has opened while a callback was set; later opens replace it.
        return printData;
    }

    @Override
    public void sendCommand(String command) {

    }

    @Override
    public void drawRect(int x, int y, int width, int height, int thickness, boolean fill) {
        try {
            // Arguments go to the helper in the order y, width, height, thickness, x, not in this
            // method's order.
            HPRTPrinterHelper.Line(y + "", width + "", height + "", thickness + "", x + "");
        } catch (Exception ignored) {
        }

    }

    @Override
    public void printTextAligned(int startX, int startY, int endX, int endY, String value, int fontSize, int bold, boolean revert, boolean line, boolean center) {
        try {
            // Centering estimates text width as half of fontSize per GBK byte, so a Chinese
            // character counts a full fontSize and an ASCII letter half. Example: AB中 is 4 bytes,
            // so at fontSize 24 it is 48 dots wide. In a box from x 0 to 200, x becomes 0 + (200 -
            // 48) / 2 = 76.
            if (center) {
                int areaWidth = endX - startX;
                int areaHeight = endY - startY;
                int x = startX, y, length = value.getBytes("GBK").length;
                float textWidth = (float) length * (float) fontSize / 2;
                // Text wider than the box keeps x at startX rather than starting left of it.
                if (areaWidth < textWidth) {

                } else {
                    x = (int) ((float) startX + ((float) (areaWidth) - textWidth) / 2);
                }
                // fontSize is taken as the text height. A box from y 10 to 60 at fontSize 24 gives
                // y = 10 + (50 - 24) / 2 = 23; a box lower than fontSize starts at startY.
                if (areaHeight < fontSize) {
                    y = startY;
                } else {
                    y = startY + (areaHeight - fontSize) / 2;
                }
                // Centered text is always drawn unrotated (font 0) as one line, with no wrapping.
                drawCode(x, y, value, fontSize, 0, bold, revert, line);
            } else {
                // Without centering, the text wraps at the box width instead.
                printText(startX, startY, endX, endY, value, fontSize, bold, revert, line);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void printText(int startX, int startY, int endX, int endY, String value, int fontSize, int bold, boolean revert, boolean line) {
        // Row capacity in bytes is twice the number of whole characters per row. Width 200 at
        // fontSize 24 gives 8, so 16 bytes: 8 Chinese or 16 ASCII characters. A fontSize of 0
        // throws ArithmeticException here, and this method does not catch it.
        int everyLineWraps = (endX - startX) / fontSize;
        int maxLength = everyLineWraps * 2;    //最大打印字节长度
        int valueLength = value.length();  //打印的值的长度
        String temp[] = new String[valueLength];
        String str = "";
        List<String> data = new ArrayList<>();
        data.clear();
        int length = 0;
        for (int i = 0; i < valueLength; i++) {
            temp[i] = value.charAt(i) + "";
            try {
                // Bytes are counted in GBK per character, so a two-byte character weighs double in
                // the row limit.
                length += temp[i].getBytes("GBK").length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            str += temp[i];


            // A chunk closes as soon as it reaches maxLength, so a two-byte character added at
            // maxLength - 1 yields a chunk one byte over. When the box is narrower than fontSize,
            // maxLength is 0 and each character gets its own row.
            if (length >= maxLength) {
                data.add(str);
                str = "";
                length = 0;
            }
        }

        // Keeps the leftover characters that did not fill a whole chunk. An empty value adds
        // nothing, so nothing prints.
        if (!str.equals("")) {
            data.add(str);
        }
        for (int i = 0; i < data.size(); i++) {
            // Rows are fontSize plus 5 dots apart; at fontSize 24 they start at startY, startY +
            // 29 and startY + 58. endY does not limit how many rows are drawn.
            drawCode(startX,
                     startY + fontSize * i + (i * 5),
                     data.get(i), fontSize, 0, bold, revert, line);
        }
    }

    @Override
    public void drawCode(int startX, int startY, String value, int fontSize, int font, int bold, boolean revert, boolean startLine) {
        try {
            // font picks the rotation: 0, 1, 2 and 3 map to TEXT, TEXT90, TEXT180 and TEXT270, and
            // any other value keeps TEXT. The same font value then selects the matching branch for
            // the inverse bar.
            String fontFamily = HPRTPrinterHelper.TEXT;
            switch (font) {
                case 0:
                    fontFamily = HPRTPrinterHelper.TEXT;
                    break;
                case 1:
                    fontFamily = HPRTPrinterHelper.TEXT90;
                    break;
                case 2:
                    fontFamily = HPRTPrinterHelper.TEXT180;
                    break;
                case 3:
                    fontFamily = HPRTPrinterHelper.TEXT270;
                    break;
            }

            //加粗:true
            if (bold == 1) {
                HPRTPrinterHelper.SetBold("1");
            }

            // Only sizes 16, 20, 24, 32, 48 and 56 print anything; any other fontSize draws
            // nothing but still toggles bold. Each case passes its own font argument to Text and
            // estimates the text length for the optional inverse bar.
            switch (fontSize) {
                case 16:
                    HPRTPrinterHelper.Text(fontFamily, "55", "0", startX + "", startY + "", value);
                    float drawCodeEndX, drawCodeEndY;
                    switch (font) {
                        case 0:
                            //0°
                            drawCodeEndX = startX + ((float) value.getBytes("GBK").length * 16) / 2;
                            if (revert) {
                                //反显
                                HPRTPrinterHelper.InverseLine(startX + "", startY + "", drawCodeEndX + "", startY + "", fontSize + "");
                            }
                            break;
                        case 1:
                            //90°
                            drawCodeEndY = startY - ((float) value.getBytes("GBK").length * 16) / 2;
                            if (revert) {
                                HPRTPrinterHelper.InverseLine(startX + "", startY + "", startX + "", drawCodeEndY + "", fontSize + "");
                            }
                            break;
                        case 2:
                            //180°
                            drawCodeEndX = startX - ((float) value.getBytes("GBK").length * 16) / 2;
                            if (revert) {
                                // At 180 degrees the bar is shifted by one fontSize, here 16 dots,
                                // on y; at 270 degrees the shift is on x.
                                HPRTPrinterHelper.InverseLine(startX + "", startY - 16 + "", drawCodeEndX + "", startY - 16 + "", fontSize + "");
                            }
                            break;
                        case 3:
                            //270°
                            drawCodeEndY = startY + ((float) value.getBytes("GBK").length * 16) / 2;
                            if (revert) {
                                HPRTPrinterHelper.InverseLine(startX - 16 + "", startY + "", startX - 16 + "", drawCodeEndY + "", fontSize + "");
                            }
                            break;
                    }
                    break;

                case 20:
                    HPRTPrinterHelper.Text(fontFamily, "3", "0", startX + "", startY + "", value);
                    switch (font) {
                        case 0:
                            //0°
                            drawCodeEndX = startX + ((float) value.getBytes("GBK").length * 20) / 2;
                            if (revert) {
                                //反显
                                HPRTPrinterHelper.InverseLine(startX + "", startY + "", drawCodeEndX + "", startY + "", fontSize + "");
                            }
                            break;
                        case 1:
                            //90°
                            drawCodeEndY = startY - ((float) value.getBytes("GBK").length * 20) / 2;

                            if (revert) {
                                HPRTPrinterHelper.InverseLine(startX + "", startY + "", startX + "", drawCodeEndY + "", fontSize + "");
                            }
                            break;
                        case 2:
                            //180°
                            drawCodeEndX = startX - ((float) value.getBytes("GBK").length * 20) / 2;
                            if (revert) {
                                HPRTPrinterHelper.InverseLine(startX + "", startY - 20 + "", drawCodeEndX + "", startY - 20 + "", fontSize + "");
                            }
                            break;
                        case 3:
                            //270°
                            drawCodeEndY = startY + ((float) value.getBytes("GBK").length * 20) / 2;
                            if (revert) {
                                HPRTPrinterHelper.InverseLine(startX - 20 + "", startY + "", startX - 20 + "", drawCodeEndY + "", fontSize + "");
                            }
                            break;
                    }
                    break;
                case 24:
                    HPRTPrinterHelper.Text(fontFamily, "8", "0", startX + "", startY + "", value);
                    switch (font) {
                        case 0:
                            //0°
                            drawCodeEndX = startX + ((float) value.getBytes("GBK").length * 24) / 2;
                            if (revert) {
                                //反显
                                HPRTPrinterHelper.InverseLine(startX + "", startY + "", drawCodeEndX + "", startY + "", fontSize + "");
                            }
                            break;
                        case 1:
                            //90°
                            drawCodeEndY = startY - ((float) value.getBytes("GBK").length * 24) / 2;
                            if (revert) {
                                HPRTPrinterHelper.InverseLine(startX + "", startY + "", startX + "", drawCodeEndY + "", fontSize + "");
                            }
                            break;
                        case 2:
                            //180°
                            drawCodeEndX = startX - ((float) value.getBytes("GBK").length * 24) / 2;
                            if (revert) {
                                HPRTPrinterHelper.InverseLine(startX + "", startY - 24 + "", drawCodeEndX + "", startY - 24 + "", fontSize + "");
                            }
                            break;
                        case 3:
                            //270°
                            drawCodeEndY = startY + ((float) value.getBytes("GBK").length * 24) / 2;
                            if (revert) {
                                HPRTPrinterHelper.InverseLine(startX - 24 + "", startY + "", startX - 24 + "", drawCodeEndY + "", fontSize + "");
                            }
                            break;
                    }
                    break;
                case 32:
                    // Size 32 reuses size 16's font argument at magnification 2 in both
                    // directions, so the length is 16 dots per GBK byte, twice the size-16
                    // estimate. Magnification is reset to 1 right after, so later text is not
                    // enlarged.
                    HPRTPrinterHelper.SetMag("2", "2");
                    HPRTPrinterHelper.Text(fontFamily, "55", "0", startX + "", startY + "", value);
                    HPRTPrinterHelper.SetMag("1", "1");
                    switch (font) {
                        case 0:
                            //0°
                            drawCodeEndX = startX + ((float) value.getBytes("GBK").length * 16);
                            if (revert) {
                                //反显
                                HPRTPrinterHelper.InverseLine(startX + "", startY + "", drawCodeEndX + "", startY + "", fontSize + "");
                            }
                            break;
                        case 1:
                            //90°
                            drawCodeEndY = startY - ((float) value.getBytes("GBK").length * 16);
                            if (revert) {
                                HPRTPrinterHelper.InverseLine(startX + "", startY + "", startX + "", drawCodeEndY + "", fontSize + "");
                            }
                            break;
                        case 2:
                            //180°
                            drawCodeEndX = startX - ((float) value.getBytes("GBK").length * 16);
                            if (revert) {
                                HPRTPrinterHelper.InverseLine(startX + "", startY - 32 + "", drawCodeEndX + "", startY - 32 + "", fontSize + "");
                            }
                            break;
                        case 3:
                            //270°
                            drawCodeEndY = startY + ((float) value.getBytes("GBK").length * 16);
                            if (revert) {
                                HPRTPrinterHelper.InverseLine(startX - 32 + "", startY + "", startX - 32 + "", drawCodeEndY + "", fontSize + "");
                            }
                            break;
                    }
                    break;
                case 48:
                    // Size 48 is size 24's font argument doubled, giving 24 dots per byte: AB中
                    // spans 96 dots.
                    HPRTPrinterHelper.SetMag("2", "2");
                    HPRTPrinterHelper.Text(fontFamily, "8", "0", startX + "", startY + "", value);
                    HPRTPrinterHelper.SetMag("1", "1");
                    switch (font) {
                        case 0:
                            //0°
                            drawCodeEndX = startX + ((float) value.getBytes("GBK").length * 24);
                            if (revert) {
                                //反显
                                HPRTPrinterHelper.InverseLine(startX + "", startY + "", drawCodeEndX + "", startY + "", fontSize + "");
                            }
                            break;
                        case 1:
                            //90°
                            drawCodeEndY = startY - ((float) value.getBytes("GBK").length * 24);
                            if (revert) {
                                HPRTPrinterHelper.InverseLine(startX + "", startY + "", startX + "", drawCodeEndY + "", fontSize + "");
                            }
                            break;
                        case 2:
                            //180°
                            drawCodeEndX = startX - ((float) value.getBytes("GBK").length * 24);
                            if (revert) {
                                HPRTPrinterHelper.InverseLine(startX + "", startY - 48 + "", drawCodeEndX + "", startY - 48 + "", fontSize + "");
                            }
                            break;
                        case 3:
                            //270°
                            drawCodeEndY = startY + ((float) value.getBytes("GBK").length * 24);
                            if (revert) {
                                HPRTPrinterHelper.InverseLine(startX - 48 + "", startY + "", startX - 48 + "", drawCodeEndY + "", fontSize + "");
                            }
                            break;
                    }
                    break;
                case 56:
                    // Size 56 uses its own font argument at magnification 2 and counts 28 dots per
                    // GBK byte, so AB中 spans 112 dots.
                    HPRTPrinterHelper.SetMag("2", "2");
                    HPRTPrinterHelper.Text(fontFamily, "28", "0", startX + "", startY + "", value);
                    HPRTPrinterHelper.SetMag("1", "1");
                    switch (font) {
                        case 0:
                            //0°
                            drawCodeEndX = startX + ((float) value.getBytes("GBK").length * 28);
                            if (revert) {
                                //反显
                                HPRTPrinterHelper.InverseLine(startX + "", startY + "", drawCodeEndX + "", startY + "", fontSize + "");
                            }
                            break;
                        case 1:
                            //90°
                            drawCodeEndY = startY - ((float) value.getBytes("GBK").length * 28);
                            if (revert) {
                                HPRTPrinterHelper.InverseLine(startX + "", startY + "", startX + "", drawCodeEndY + "", fontSize + "");
                            }
                            break;
                        case 2:
                            //180°
                            drawCodeEndX = startX - ((float) value.getBytes("GBK").length * 28);
                            if (revert) {
                                HPRTPrinterHelper.InverseLine(startX + "", startY - 56 + "", drawCodeEndX + "", startY - 56 + "", fontSize + "");
                            }
                            break;
                        case 3:
                            //270°
                            drawCodeEndY = startY + ((float) value.getBytes("GBK").length * 28);
                            if (revert) {
                                HPRTPrinterHelper.InverseLine(startX - 56 + "", startY + "", startX - 56 + "", drawCodeEndY + "", fontSize + "");
                            }
                            break;
                    }
                    break;
            }
            //取消加粗
            if (bold == 1) {
                HPRTPrinterHelper.SetBold("0");
            }


        } catch (Exception ignored) {
        }
    }

    @Override
    public void drawBarcode(int startX, int startY, String value, int width, int font, int lineLength, int height) {
        try {
            // font 0 gives a horizontal barcode; any other value gives a vertical one.
            String orientation = font == 0 ? HPRTPrinterHelper.BARCODE : HPRTPrinterHelper.VBARCODE;
            // Only width 0 prints, as a Code 128 barcode; any other width draws nothing.
            switch (width) {
                case 0:
                    // Bold is cleared before the barcode command.
                    HPRTPrinterHelper.SetBold("0");
                    // The narrow bar width is lineLength minus one, never below 1. lineLength 3
                    // gives 2, and 1 or less gives 1.
                    int narrow = lineLength - 1;
                    if (narrow <= 0) {
                        narrow = 1;
                    }

                    HPRTPrinterHelper.Barcode(orientation,
                            HPRTPrinterHelper.code128,
                            narrow + "", "0",
                            height + "",
                            startX + "",
                            startY + "",
                            false,
                            "7",
                            "0",
                            "5", value);
                    break;
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void drawQrCode(int startX, int startY, String value, int width, int font, int lineLength) {

    }

    @Override
    public void setStatusListener(PrinterListener listener, int timeout) {
        try {
            // Although named for a listener, this call ends the page. Form and Print are issued,
            // then getEndStatus waits using the given timeout.
            HPRTPrinterHelper.Form();
            HPRTPrinterHelper.Print();
            // Status -1 is reported as a timeout failure, and 0 as success through onConnected.
            // Status 1 becomes out of paper with code -3, and 2 becomes cover open with code -2;
            // other values report nothing. With a null listener, the call throws and the exception
            // is swallowed.
            switch (HPRTPrinterHelper.getEndStatus(timeout)) {
                case -1:
                    listener.onFailed(-1, "超时");
                    break;
                case 0:
                    listener.onConnected();
                    break;
                case 1:
                    listener.onFailed(-3, "缺纸");
                    break;
                case 2:
                    listener.onFailed(-2, "开盖");
                    break;
                default:
                    break;
            }
            // Turns off the end-status reporting that setPosition turned on.
            HPRTPrinterHelper.openEndStatic(false);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void disconnect() {

    }

    @Override
    public void drawBitmap(int startX, int startY, Bitmap bitmap) {
        try {
            // The position goes to the helper as strings, and the last argument is fixed at 0.
            HPRTPrinterHelper.Expanded(startX + "", startY + "", bitmap, 0);
        } catch (Exception ignored) {
        }

    }

    /**
     * 蓝牙连接状态
     */
    public final BroadcastReceiver disconnectReceiver = new BroadcastReceiver() {
        // Handles the ACL disconnect broadcasts named in the constructor's filter, while the
        // registration lasts.
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
}
