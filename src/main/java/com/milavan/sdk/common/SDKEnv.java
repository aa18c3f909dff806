package com.milavan.sdk.common;

/**
 * The server environment the SDK talks to. Serializable (as an enum) so CourierSDK can keep it in
 * its DataKeeper under "sdk_env".
 */
public enum SDKEnv {
    ONLINE, PRE_ONLINE, DAILY;

    public boolean isDaily() {
        return this == DAILY;
    }

    public boolean isPreOnline() {
        return this == PRE_ONLINE;
    }

    public boolean isOnline() {
        return this == ONLINE;
    }
}
