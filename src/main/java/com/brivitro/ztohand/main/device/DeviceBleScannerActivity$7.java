/*
 * Listens for scanner state reports and shows each reported integer in the activity's battery
 * label as a percentage. It also makes the label visible the first time a value arrives.
 */
package com.brivitro.ztohand.main.device;

import android.annotation.SuppressLint;
import android.view.View;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

class DeviceBleScannerActivity$7 implements com.brivitro.framework.smartscanner.listener.StateListener {

    @Override
    @SuppressLint("SetTextI18n")
    public void onStateChanged(int i) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // For example, a report of 80 produces "电量:80%". The value is shown as given, with no
        // clamping to 0–100.
        activity.tvDeviceBattery.setText((new StringBuilder()).append("电量:").append(i).append("%").toString());
        // The label is only changed while it is hidden, so the first report reveals it.
        if (activity.tvDeviceBattery.getVisibility() != View.VISIBLE) activity.tvDeviceBattery.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the owning activity in a final field so the callback can reach its battery label.
     */
    DeviceBleScannerActivity$7(DeviceBleScannerActivity deviceblescanneractivity) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        activity = deviceblescanneractivity;
    }
    final DeviceBleScannerActivity activity;
}
