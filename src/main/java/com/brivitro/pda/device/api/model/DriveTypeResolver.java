package com.brivitro.pda.device.api.model;

import android.os.Build;

import com.brivitro.pda.device.api.drive.DriveType;

/**
 * 按设备型号识别扫描驱动；型号未对接时返回 null
 */
public class DriveTypeResolver {

    private DriveTypeResolver() {
    }

    public static DriveType getDriveType() {
        String model = Build.MODEL == null ? "" : Build.MODEL.toUpperCase();
        switch (model) {
            case "AUTOID Q7":
                return DriveType.SEUIC;
            case "C6000":
            case "C70":
                return DriveType.CW;
            case "TC25":
                return DriveType.ZEBRA;
            default:
                return null;
        }
    }
}
