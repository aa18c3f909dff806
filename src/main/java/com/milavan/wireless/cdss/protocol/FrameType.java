package com.milavan.wireless.cdss.protocol;

public enum FrameType {
    DATA_FRAME,
    CONTROL_FRAME,
    RRPC_FRAME
}
