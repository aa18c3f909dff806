package com.milavan.wireless.cdss;

/**
 * Tells CDSS whether the app is in the foreground: upward data is sent only then
 * (UpwardSync.sendData).
 */
public class AppLifecycle {

    public static void enterForeground() {
        CDSSContext.sAppOnForeground = true;
    }

    public static void enterBackground() {
        CDSSContext.sAppOnForeground = false;
    }
}
