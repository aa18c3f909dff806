/*
 * Stand-in for the Motorola/Zebra SE4500 imager SDK (com.motorolasolutions.adc.decoder.BarCodeReader),
 * whose native decoder drives the scan engine of the terminal; there is no scan engine here.
 * The stand-in is the scan engine: a test hands it a code with scan(); the open reader delivers it
 * to its DecodeCallback when a decode is running (at once, or at the next startDecode). A code
 * handed while no reader is open is not read. Parameters
 * are kept as set; the last decoded image is the one handed with the code, if any.
 */
package com.motorolasolutions.adc.decoder;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class BarCodeReader {

    public interface DecodeCallback {
        void onDecodeComplete(int symbology, int length, byte[] data, BarCodeReader reader);

        void onEvent(int event, int info, byte[] data, BarCodeReader reader);
    }

    public interface VideoCallback {
        void onVideoFrame(int format, int width, int height, byte[] data, BarCodeReader reader);
    }

    public interface PictureCallback {
        void onPictureTaken(int format, int width, int height, byte[] data, BarCodeReader reader);
    }

    private static final class Scan {
        final int symbology;
        final byte[] data;
        final byte[] image;

        Scan(int symbology, byte[] data, byte[] image) {
            this.symbology = symbology;
            this.data = data;
            this.image = image;
        }
    }

    private static BarCodeReader openReader;
    private static final ArrayDeque<Scan> pending = new ArrayDeque<>();

    private final Map<Integer, Integer> parameters = new HashMap<>();
    private DecodeCallback decodeCallback;
    private boolean decoding;
    private boolean released;
    private byte[] lastImage = new byte[0];

    public static synchronized BarCodeReader open() {
        openReader = new BarCodeReader();
        return openReader;
    }

    public static BarCodeReader open(int cameraId) {
        return open();
    }

    public static BarCodeReader open(int cameraId, Context context) {
        return open();
    }

    /** The reader open now, or null. */
    public static synchronized BarCodeReader getOpenReader() {
        return openReader;
    }

    /**
     * A code in front of the scan engine: delivered now if the open reader is decoding, else at its
     * next startDecode; dropped when no reader is open.
     */
    public static void scan(int symbology, byte[] data, byte[] image) {
        BarCodeReader reader;
        synchronized (BarCodeReader.class) {
            reader = openReader;
            if (reader == null) {
                return;
            }
            pending.add(new Scan(symbology, data, image));
        }
        if (reader != null && reader.decoding) {
            reader.deliver();
        }
    }

    public void setDecodeCallback(DecodeCallback callback) {
        this.decodeCallback = callback;
    }

    public int setParameter(int param, int value) {
        parameters.put(param, value);
        return 0;
    }

    public int getNumParameter(int param) {
        Integer value = parameters.get(param);
        return value == null ? 0 : value;
    }

    public void startDecode() {
        if (released) {
            throw new IllegalStateException("reader released");
        }
        decoding = true;
        deliver();
    }

    public void stopDecode() {
        decoding = false;
    }

    public void startVideoCapture(VideoCallback callback) {
    }

    public void stopPreview() {
    }

    public void takePicture(PictureCallback callback) {
        if (callback != null) {
            callback.onPictureTaken(0, 0, 0, lastImage, this);
        }
    }

    public byte[] getLastDecImage() {
        return lastImage;
    }

    public void release() {
        released = true;
        decoding = false;
        synchronized (BarCodeReader.class) {
            if (openReader == this) {
                openReader = null;
                pending.clear();
            }
        }
    }

    private void deliver() {
        Scan scan;
        synchronized (BarCodeReader.class) {
            scan = pending.poll();
        }
        if (scan == null) {
            return;
        }
        decoding = false;
        lastImage = scan.image != null ? scan.image : new byte[0];
        if (decodeCallback != null) {
            decodeCallback.onDecodeComplete(scan.symbology, scan.data.length, scan.data, this);
        }
    }
}
