/*
 * Adapts the base device to Seuic hardware. setup runs the base setup and then broadcasts value 3
 * for scanner parameter 7. Scan timeouts are stored as the PdaSettings scan interval. The serial
 * number gets a Q7 prefix on the AUTOID Q7 model.
 */
package com.brivitro.pda.device.seuic;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brivitro.pda.device.api.base.BaseDevice;
import com.brivitro.pda.device.api.dialog.DeviceUtils;
import com.brivitro.pda.device.api.model.PdaSettings;

public class SeuicDevice extends BaseDevice {

    @Override
    public void setup(Context context){
        super.setup(context);
        sendScannerParam(context, 3);
    }

    /**
     * The long is narrowed to int, so values beyond Integer.MAX_VALUE wrap instead of clamping.
     */
    @Override
    public void setScanTimeout(long timeout) {
        PdaSettings.setScanInterval(context, (int) timeout);
    }

    @Override
    public void getSerialNumber() {
        if (isQ7Device()) {
            setSerialNumber("Q7" + DeviceUtils.getSerial(context));
        } else {
            super.getSerialNumber();
        }
    }

    private boolean isQ7Device() {
        return "AUTOID Q7".equals(Build.MODEL.toUpperCase());
    }

    /**
     * 通过广播设置扫描器第7号参数
     */
    public static void sendScannerParam(Context mContext, int value) {
        Intent intent = new Intent("com.seuic.scanner.action.PARAM_SETTINGS");
        intent.putExtra("number", 7);
        intent.putExtra("value", value);
        mContext.sendBroadcast(intent);
    }
}
