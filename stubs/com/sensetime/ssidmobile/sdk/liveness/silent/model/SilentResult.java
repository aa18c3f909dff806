package com.sensetime.ssidmobile.sdk.liveness.silent.model;

import java.io.Serializable;

/**
 * Stand-in for the SenseTime silent liveness SDK's result: the best frame as JPEG data.
 */
public class SilentResult implements Serializable {
    public final byte[] image;

    public SilentResult(byte[] image) {
        this.image = image;
    }
}
