package com.honeywell.barcode;

/** The camera the decoder scans with. */
public enum ActiveCamera {
    REAR_FACING,
    FRONT_FACING
}
