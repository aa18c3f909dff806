/*
 * Stand-in for the Kaicom device SDK's native bridge (kaicom.android.app.KaicomJNI), which reads the
 * machine code from the Kaicom terminal's firmware. There is no such terminal here: no machine code
 * is reported, so callers fall back to the IMEI.
 */
package kaicom.android.app;

import android.content.Context;

public class KaicomJNI {

    private static KaicomJNI instance;

    private KaicomJNI() {
    }

    public static synchronized KaicomJNI getInstance(Context context) {
        if (instance == null) {
            instance = new KaicomJNI();
        }
        return instance;
    }

    /** The terminal's machine code; empty when the firmware reports none. */
    public String GetMachineCode() {
        return "";
    }
}
