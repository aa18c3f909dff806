/*
 * Stand-in for the Honeywell SwiftDecoder engine (com.honeywell.barcode.DecodeManager), native code
 * that cannot be had. The engine runs only on a licensed device: getInstance answers null until
 * ActivationManager reports an activation, which its stand-in never grants. Licensed, it keeps the
 * decoder properties as set, and decode() reads the codes a test hands it with scan().
 */
package com.honeywell.barcode;

import android.content.Context;

import com.honeywell.license.ActivationManager;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class DecodeManager {

    private static DecodeManager instance;
    private static final ArrayDeque<byte[]> inFrontOfCamera = new ArrayDeque<>();

    private final Context context;
    private final Map<Integer, Integer> properties = new HashMap<>();
    private final Map<Integer, byte[]> stringProperties = new HashMap<>();
    private boolean decodingEnabled = true;

    private DecodeManager(Context context) {
        this.context = context;
    }

    public static synchronized DecodeManager getInstance(Context context) {
        if (!ActivationManager.isActivated(context)) {
            return null;
        }
        if (instance == null) {
            instance = new DecodeManager(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized void destroyInstance() {
        instance = null;
        inFrontOfCamera.clear();
    }

    /** A barcode in front of the camera: the next decode reads it. */
    public static synchronized void scan(byte[] data) {
        inFrontOfCamera.add(data);
    }

    public boolean isActivated() {
        return ActivationManager.isActivated(context);
    }

    public void enableDecoding(boolean enabled) {
        decodingEnabled = enabled;
    }

    public boolean isDecodingEnabled() {
        return decodingEnabled;
    }

    public int SetProperty(int property, int value) {
        properties.put(property, value);
        return 1;
    }

    public int GetProperty(int property) {
        Integer value = properties.get(property);
        return value == null ? 0 : value;
    }

    public int SetStringProperty(int property, byte[] value) {
        stringProperties.put(property, value);
        return 1;
    }

    public String ReportDecoderVersion(int which) {
        return "stand-in " + which;
    }

    public String GetLMRevision() {
        return "stand-in";
    }

    public HSMDecodeResult[] decode(byte[] image, int width, int height) {
        byte[] code;
        synchronized (DecodeManager.class) {
            code = decodingEnabled ? inFrontOfCamera.poll() : null;
        }
        if (code == null) {
            return new HSMDecodeResult[0];
        }
        return new HSMDecodeResult[]{new HSMDecodeResult(code, GetProperty(0), null, 0)};
    }
}
