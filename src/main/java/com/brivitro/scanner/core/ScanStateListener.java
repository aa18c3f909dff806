/*
 * Notified when scanning starts and when it stops, without arguments.
 */
package com.brivitro.scanner.core;

public interface ScanStateListener {

    void onScanStarted();

    void onScanStopped();
}
