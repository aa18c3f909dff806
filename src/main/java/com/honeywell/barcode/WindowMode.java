package com.honeywell.barcode;

/** Which part of the image the decoder searches: all of it, the centre, or a set window. */
public enum WindowMode {
    OFF,
    CENTERING,
    WINDOWING
}
