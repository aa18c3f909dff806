/*
 * Queried for two boolean flags, paused and enabled; it has no setters.
 */
package com.brivitro.scanner.core;

public interface ScanStatus {
    boolean isPaused();

    boolean isEnabled();
}
