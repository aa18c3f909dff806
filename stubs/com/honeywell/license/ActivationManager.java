/*
 * Stand-in for the Honeywell SwiftDecoder licence client (com.honeywell.license.ActivationManager),
 * which asks Honeywell's activation server to license the decoder on this device. The licence check
 * stays in force: no key is recognised and the server answers no activation, so every call is
 * refused and nothing is licensed.
 */
package com.honeywell.license;

import android.content.Context;

public class ActivationManager {

    private static boolean activated = false;

    public static ActivationResult activate(Context context, String key) {
        return key == null || key.isEmpty() ? ActivationResult.ERROR_INVALID_KEY : ActivationResult.ERROR_SERVER_REFUSED;
    }

    public static ActivationResult activate(Context context, String key, String server, byte[] clientIdentity) {
        return activate(context, key);
    }

    public static ActivationResult deactivate(Context context, String key) {
        return ActivationResult.ERROR_SERVER_REFUSED;
    }

    public static boolean isActivated(Context context) {
        return activated;
    }
}
