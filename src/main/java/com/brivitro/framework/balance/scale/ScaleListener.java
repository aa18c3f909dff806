/*
 * Callback for each scale found and for its integer state changes.
 */
package com.brivitro.framework.balance.scale;

import com.brivitro.framework.balance.device.data.ZkScaleDevice;

public interface ScaleListener {
    void onScaleFound(ZkScaleDevice zkDevice);

    void onStateChanged(ZkScaleDevice zkDevice, int scaleState);
}
