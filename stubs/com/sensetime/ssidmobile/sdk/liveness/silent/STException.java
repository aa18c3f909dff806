package com.sensetime.ssidmobile.sdk.liveness.silent;

/**
 * Stand-in for the SenseTime silent liveness SDK's error, with the SDK's error code.
 */
public class STException extends Exception {
    public final int code;

    public STException(int code, String message) {
        super(message);
        this.code = code;
    }
}
