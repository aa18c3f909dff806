/*
 * Binding callbacks for connected, disconnected, and each int state change.
 */
package com.brivitro.framework.smartscanner.listener;

public interface ScannerCallback {

    void onConnected();

    void onStateChanged(int state);

    void onDisconnected();
}
