package com.melnorix.utils;

/**
 * A failure of the serial transport or its codecs.
 */
public class FalconException extends Exception {
    public FalconException(String message) {
        super(message);
    }
}
