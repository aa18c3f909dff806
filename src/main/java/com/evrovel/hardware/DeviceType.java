package com.evrovel.hardware;

import com.evrovel.hardware.scanner.ScannerConfig;

/**
 * The scanner type of this device, one of the ScannerConfig.SCANNER_TYPE_* values; whoever sets up
 * the scanner for the device sets it.
 */
public class DeviceType {
    public static int TYPE = ScannerConfig.SCANNER_TYPE_HY1WEI;
}
