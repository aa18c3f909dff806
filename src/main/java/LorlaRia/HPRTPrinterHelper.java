package LorlaRia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import java.io.UnsupportedEncodingException;

/**
 * HPRT printer facade (A300/A320 label printers, CPCL). Every call is static on the port that
 * {@link #PortOpen(String)} opened: each command is built as CPCL text and written to that port.
 */
public class HPRTPrinterHelper {

    public static final String PRINT_NAME_A300 = "HPRT A300";
    public static final String TEXT = "TEXT";
    public static final String TEXT90 = "TEXT90";
    public static final String TEXT180 = "TEXT180";
    public static final String TEXT270 = "TEXT270";
    public static final String BARCODE = "BARCODE";
    public static final String VBARCODE = "VBARCODE";
    public static final String code128 = "128";

    /** Write every sent buffer to the SDK log file (hex text when isHex). */
    public static boolean isWriteLog = false;
    public static boolean isHex = false;

    private static final String TAG = "HPRTAndroidSDK";
    private static final String END = "\r\n";

    static Context context;
    static String printerName = "";
    static PrinterPort port;
    private static boolean endStatus = false;

    public HPRTPrinterHelper(Context context, String printerName) {
        HPRTPrinterHelper.context = context;
        HPRTPrinterHelper.printerName = printerName;
    }

    /**
     * Opens "Bluetooth,&lt;address&gt;". 0 when open, -1 when the connection fails, -2 for a bad
     * address or port string.
     */
    public static int PortOpen(String portSetting) {
        if (portSetting == null || !portSetting.contains(",")) {
            return -2;
        }
        String[] parts = portSetting.split(",", 2);
        if (!"Bluetooth".equalsIgnoreCase(parts[0].trim())) {
            return -2;
        }
        if (port != null) {
            port.close();
        }
        BluetoothPort bluetoothPort = new BluetoothPort();
        int result = bluetoothPort.connect(parts[1].trim());
        port = result == 0 ? bluetoothPort : null;
        return result;
    }

    public static boolean PortClose() {
        boolean closed = port == null || port.close();
        port = null;
        return closed;
    }

    public static boolean IsOpened() {
        return port != null && port.isConnected();
    }

    public static String getPrinterName() {
        return printerName;
    }

    /** Whether the printer is to answer the end of each page with a status byte. */
    public static void openEndStatic(boolean open) {
        endStatus = open;
    }

    /**
     * The status byte the printer sends after a page: 0 done, 1 out of paper, 2 cover open; -1 when
     * none arrives within timeout ms or end status is off.
     */
    public static int getEndStatus(int timeout) {
        if (!endStatus || port == null) {
            return -1;
        }
        port.setReadTimeout(timeout);
        byte[] reply = port.read(1);
        return reply.length > 0 ? reply[0] : -1;
    }

    public static int printAreaSize(String offset, String horizontal, String vertical, String height, String qty) {
        return send("! " + offset + " " + horizontal + " " + vertical + " " + height + " " + qty + END);
    }

    public static int PageWidth(String width) {
        return send("PAGE-WIDTH " + width + END);
    }

    public static int Text(String command, String font, String size, String x, String y, String data) {
        return send(command + " " + font + " " + size + " " + x + " " + y + " " + data + END);
    }

    public static int Line(String x0, String y0, String x1, String y1, String width) {
        return send("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width + END);
    }

    public static int InverseLine(String x0, String y0, String x1, String y1, String width) {
        return send("INVERSE-LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width + END);
    }

    public static int SetBold(String bold) {
        return send("SETBOLD " + bold + END);
    }

    public static int SetMag(String width, String height) {
        return send("SETMAG " + width + " " + height + END);
    }

    /**
     * A barcode; with underText its digits are printed under it in the given font number, size and
     * offset.
     */
    public static int Barcode(String command, String type, String width, String ratio, String height, String x,
                              String y, boolean underText, String number, String size, String offset, String data) {
        StringBuilder cmd = new StringBuilder();
        if (underText) {
            cmd.append("BARCODE-TEXT ").append(number).append(' ').append(size).append(' ').append(offset).append(END);
        }
        cmd.append(command).append(' ').append(type).append(' ').append(width).append(' ').append(ratio).append(' ')
                .append(height).append(' ').append(x).append(' ').append(y).append(' ').append(data).append(END);
        if (underText) {
            cmd.append("BARCODE-TEXT OFF").append(END);
        }
        return send(cmd.toString());
    }

    /**
     * The bitmap as CPCL expanded graphics (EG, or VEG for type 1): a dot for every pixel darker
     * than mid grey.
     */
    public static int Expanded(String x, String y, Bitmap bitmap, int type) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int widthBytes = (width + 7) / 8;
        byte[] dots = new byte[widthBytes * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int color = bitmap.getPixel(col, row);
                int gray = (Color.red(color) * 30 + Color.green(color) * 59 + Color.blue(color) * 11 + 50) / 100;
                if (Color.alpha(color) > 127 && gray < 128) {
                    dots[widthBytes * row + col / 8] |= (byte) (0x80 >> (col % 8));
                }
            }
        }
        return send((type == 1 ? "VEG " : "EG ") + widthBytes + " " + height + " " + x + " " + y + " "
                + bytetohex(dots).replace(" ", "") + END);
    }

    public static int Form() {
        return send("FORM" + END);
    }

    public static int Print() {
        return send("PRINT" + END);
    }

    /** Writes one command (GBK, as the printer's Chinese fonts expect); -1 when no port is open. */
    static int send(String command) {
        if (port == null) {
            return -1;
        }
        byte[] bytes;
        try {
            bytes = command.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            bytes = command.getBytes();
        }
        return port.write(bytes);
    }

    public static void logcat(String message) {
        Log.d(TAG, message);
    }

    /** "0A 1B ..." upper-case, one space between bytes. */
    public static String bytetohex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes == null) {
            return "";
        }
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
