package com.evrovel.hardware.scanner.kuaiShou.been;

/**
 * The screen that shows the weigh-and-scan station camera preview, kept in ScannerConfig.
 */
public interface KSCamareView {
}
