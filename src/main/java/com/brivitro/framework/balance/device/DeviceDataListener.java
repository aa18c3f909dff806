package com.brivitro.framework.balance.device;

import com.brivitro.framework.balance.device.data.Device;

/**
 * 选定的秤的读数与事件
 */
public interface DeviceDataListener {

    /**
     * @param stable 0 未稳定、1 稳定、2 波动、-1 未知
     * @param type   秤的类型（0、1）
     */
    void onWeightData(Device device, double scaleKg, int stable, int type);

    void onBodyData(Device device, int stable, double longCm, double wideCm, double highCm);

    /**
     * @param event 0 收到第一个读数、1 超时未收到读数、2 断开
     */
    void onDeviceEvent(Device device, int event);
}
