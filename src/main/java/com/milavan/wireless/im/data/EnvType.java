package com.milavan.wireless.im.data;

public enum EnvType {
    DAILY,
    PRE,
    ONLINE
}
