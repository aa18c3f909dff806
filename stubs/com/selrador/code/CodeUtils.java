/*
 * Stand-in for the selrador camera decoder (com.selrador.code.CodeUtils, a licensed native
 * library). Its licence check stays in force: no key is activated here, so IsActivated never
 * reports an activation and no frame is decoded (GetResultSD gives null, as for a frame without a
 * code).
 */
package com.selrador.code;

public class CodeUtils {
    /** Result codes: 0 activated; the key was refused; not activated. */
    public static final int ACTIVATED = 0;
    public static final int KEY_REFUSED = -1;
    public static final int NOT_ACTIVATED = -2;

    private static boolean loaded;
    private static byte[][] result;

    public static int ActivateAPI(byte[] key, byte[] path) {
        return KEY_REFUSED;
    }

    public static int IsActivated(byte[] key, byte[] path) {
        return NOT_ACTIVATED;
    }

    public static synchronized void LoadSD() {
        loaded = true;
    }

    public static synchronized void UnloadSD() {
        loaded = false;
    }

    /** Only a loaded, activated decoder reads the frame; here none is activated, so nothing is read. */
    public static synchronized void DecodeImageSD(byte[] data, int width, int height) {
        result = null;
    }

    public static synchronized byte[][] GetResultSD() {
        return result;
    }
}
