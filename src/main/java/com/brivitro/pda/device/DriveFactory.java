package com.brivitro.pda.device;

import com.brivitro.pda.device.api.base.BaseDevice;
import com.brivitro.pda.device.api.base.ScannerControl;
import com.brivitro.pda.device.api.drive.DriveType;
import com.brivitro.pda.device.seuic.SeuicDevice;
import com.brivitro.pda.device.xxxx.CwDevice;
import com.brivitro.pda.device.zebra.ZebraDevice;

/**
 * 按驱动类型创建扫描驱动
 */
public class DriveFactory {

    private DriveFactory() {
    }

    public static ScannerControl create(DriveType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case SEUIC:
                return new SeuicDevice();
            case CW:
                return new CwDevice();
            case ZEBRA:
                return new ZebraDevice();
            case ZTO_COMMON_2_1:
                return new BaseDevice();
            default:
                return null;
        }
    }
}
