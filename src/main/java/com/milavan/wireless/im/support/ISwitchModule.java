package com.milavan.wireless.im.support;

/**
 * Feature switches the host app sets.
 */
public interface ISwitchModule {
    boolean getSwitch(String key);
}
