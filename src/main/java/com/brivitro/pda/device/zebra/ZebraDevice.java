/*
 * Prefixes the DeviceUtils serial with BM on TC25 models, matched after upper-casing the model
 * name, and uses the base serial lookup on any other model.
 */
package com.brivitro.pda.device.zebra;

import android.os.Build;

import com.brivitro.pda.device.api.base.BaseDevice;
import com.brivitro.pda.device.api.dialog.DeviceUtils;

public class ZebraDevice extends BaseDevice {

    @Override
    public void getSerialNumber() {
        if (isTC25Device()) {
            setSerialNumber("BM" + DeviceUtils.getSerial(context));
        } else {
            super.getSerialNumber();
        }
    }

    private boolean isTC25Device() {
        return "TC25".equals(Build.MODEL.toUpperCase());
    }
}
