package com.brivitro.framework.balance.device.data;

/**
 * 中科蓝牙秤的一次广播读数：类型 0/1 为重量（kg），2 为长宽高（cm）；stable 为秤的稳定码（0 未稳定、1 稳定、15 波动）
 */
public class ZkScaleDevice extends Device {
    private int deviceType;
    private int stable;
    private double scaleKg;
    private double longCm;
    private double wideCm;
    private double highCm;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getStable() {
        return stable;
    }

    public void setStable(int stable) {
        this.stable = stable;
    }

    public double getScaleKg() {
        return scaleKg;
    }

    public void setScaleKg(double scaleKg) {
        this.scaleKg = scaleKg;
    }

    public double getLongCm() {
        return longCm;
    }

    public double getWideCm() {
        return wideCm;
    }

    public double getHighCm() {
        return highCm;
    }

    public void setSize(double longCm, double wideCm, double highCm) {
        this.longCm = longCm;
        this.wideCm = wideCm;
        this.highCm = highCm;
    }

    @Override
    public String toString() {
        return "ZkScaleDevice{name=" + getName() + ", type=" + deviceType + ", stable=" + stable + ", kg=" + scaleKg
                + ", size=" + longCm + "x" + wideCm + "x" + highCm + "}";
    }
}
