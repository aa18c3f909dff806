/*
 * Stand-in for the Urovo terminal's scan service API (android.device.ScanManager), which exists
 * only in the terminal's firmware; there is no scan engine here. The stand-in is the engine: a
 * test hands it a code with present(); the open engine, while decoding (at once, or at the next
 * startDecode), sends it as the firmware does in broadcast output mode: ACTION_DECODE with the
 * code's bytes, their length and the symbology type. A code handed while the engine is closed is
 * not read.
 */
package android.device;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

public class ScanManager {
    public static final String ACTION_DECODE = "android.intent.ACTION_DECODE_DATA";
    public static final String DECODE_DATA_TAG = "barcode";
    public static final String BARCODE_LENGTH_TAG = "length";
    public static final String BARCODE_TYPE_TAG = "barcodeType";
    public static final String BARCODE_STRING_TAG = "barcode_string";

    private static final class Code {
        final String text;
        final byte type;

        Code(String text, byte type) {
            this.text = text;
            this.type = type;
        }
    }

    private static boolean open;
    private static boolean decoding;
    private static int outputMode = 1;
    private static final ArrayDeque<Code> pending = new ArrayDeque<>();

    /** A code of the given symbology type in front of the engine. */
    public static void present(String code, byte type) {
        synchronized (ScanManager.class) {
            if (!open) {
                return;
            }
            pending.add(new Code(code, type));
            if (!decoding) {
                return;
            }
        }
        decodeNext();
    }

    public boolean openScanner() {
        synchronized (ScanManager.class) {
            open = true;
        }
        return true;
    }

    public boolean closeScanner() {
        synchronized (ScanManager.class) {
            open = false;
            decoding = false;
            pending.clear();
        }
        return true;
    }

    public boolean getScannerState() {
        synchronized (ScanManager.class) {
            return open;
        }
    }

    /** 0 sends each read as a broadcast, 1 types it into the focused field. */
    public boolean switchOutputMode(int mode) {
        synchronized (ScanManager.class) {
            outputMode = mode;
        }
        return true;
    }

    public int getOutputMode() {
        synchronized (ScanManager.class) {
            return outputMode;
        }
    }

    public boolean startDecode() {
        synchronized (ScanManager.class) {
            if (!open) {
                return false;
            }
            decoding = true;
        }
        decodeNext();
        return true;
    }

    public boolean stopDecode() {
        synchronized (ScanManager.class) {
            decoding = false;
        }
        return true;
    }

    /** One read ends the decode. */
    private static void decodeNext() {
        Code code;
        synchronized (ScanManager.class) {
            if (!decoding || outputMode != 0) {
                return;
            }
            code = pending.poll();
            if (code == null) {
                return;
            }
            decoding = false;
        }
        byte[] data = code.text.getBytes(StandardCharsets.UTF_8);
        Context context = ActivityThread.currentApplication();
        context.sendBroadcast(new Intent(ACTION_DECODE)
                .putExtra(DECODE_DATA_TAG, data)
                .putExtra(BARCODE_LENGTH_TAG, data.length)
                .putExtra(BARCODE_TYPE_TAG, code.type)
                .putExtra(BARCODE_STRING_TAG, code.text));
    }
}
