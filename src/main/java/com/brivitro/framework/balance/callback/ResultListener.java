package com.brivitro.framework.balance.callback;

import com.brivitro.framework.balance.device.data.Device;

/**
 * 搜索时发现一台秤（每个地址每次搜索报告一次）
 */
public interface ResultListener {
    void onDeviceFound(Device device);
}
