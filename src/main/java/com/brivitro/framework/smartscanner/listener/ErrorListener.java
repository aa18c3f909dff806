/*
 * Callback taking an int error code; ConnectManager passes 100 on initialisation failure.
 */
package com.brivitro.framework.smartscanner.listener;

public interface ErrorListener {
    void onError(int code);
}
