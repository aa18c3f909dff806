/*
 * Gives models C6000 and C70 a serial number of CW plus the DeviceUtils serial; every other model
 * falls back to the base lookup.
 */
package com.brivitro.pda.device.xxxx;

import android.os.Build;
import android.util.Log;

import com.brivitro.pda.device.api.base.BaseDevice;
import com.brivitro.pda.device.api.dialog.DeviceUtils;

public class CwDevice extends BaseDevice {

    @Override
    public void getSerialNumber() {
        Log.d("123","获取SN");
        if (isC6000Device()) {
            setSerialNumber("CW" + DeviceUtils.getSerial(context));
        } else {
            super.getSerialNumber();
        }
    }

    @Deprecated
    private boolean isC6000Device() {
        // The model is upper-cased before comparing, so the match ignores case.
        return "C6000".equals(Build.MODEL.toUpperCase()) || "C70".equals(Build.MODEL.toUpperCase());
    }
}
