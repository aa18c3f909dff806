package com.brivitro.pda.device.api.drive;

/**
 * 扫描驱动类型：中通通用扫描协议（2.0/2.1）及按厂商区分的设备
 */
public enum DriveType {
    ZTO_COMMON_2_1,
    SEUIC,
    CW,
    ZEBRA
}
