/*
 * Turns headset broadcasts into Call updates. Wired plug events set the second argument of
 * Call.updateHeadset, and Bluetooth headset or adapter events set the third. In each case the
 * other argument is read from the Call through its getter. Any exception thrown while handling an
 * intent, including one from a null action, is caught and dropped.
 */
package com.dortanex.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.common.log.CRLog;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class HeadsetStateReceiver extends BroadcastReceiver
{
    /**
     * The Call whose headset flags are updated; this same instance is passed to every static Call
     * helper below.
     */
    final Call call;
    
    HeadsetStateReceiver(final Call call) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        this.call = call;
    }
    
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        final String action = intent.getAction();
        try {
            // HEADSET_PLUG carries state 1 when plugged and 0 when unplugged; any other value, or
            // a missing state extra, changes nothing.
            if (action.equals("android.intent.action.HEADSET_PLUG")) {
                if (intent.hasExtra("state")) {
                    final int intExtra = intent.getIntExtra("state", 0);
                    if (intExtra == 1) {
                        CRLog.d("Call", "WiredHeadset connected");
                        Call.updateHeadset(this.call, true, Call.getWiredHeadset(this.call));
                    }
                    else if (intExtra == 0) {
                        CRLog.d("Call", "WiredHeadset disconnect");
                        Call.updateHeadset(this.call, false, Call.getWiredHeadset(this.call));
                    }
                }
            }
            else if ("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED".equals(action)) {
                // Default -1 matches no branch, so an intent without a usable state is ignored. 2
                // and 0 are BluetoothProfile.STATE_CONNECTED and STATE_DISCONNECTED, and the
                // connecting and disconnecting states 1 and 3 are skipped.
                if (intent.hasExtra("android.bluetooth.profile.extra.STATE")) {
                    final int intExtra2 = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
                    if (intExtra2 == 2) {
                        CRLog.d("Call", "BluetoothHeadset connected");
                        // The connect time comes from elapsedRealtime, which counts from boot,
                        // includes deep sleep and is not changed by wall-clock adjustments.
                        Call.setBluetoothConnectTime(this.call, SystemClock.elapsedRealtime());
                        Call.updateHeadset(this.call, Call.getBluetoothHeadset(this.call), true);
                    }
                    else if (intExtra2 == 0) {
                        CRLog.d("Call", "BluetoothHeadset disconnect");
                        Call.updateHeadset(this.call, Call.getBluetoothHeadset(this.call), false);
                    }
                }
            }
            else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(intent.getAction()) && intent.hasExtra("android.bluetooth.adapter.extra.STATE")) {
                // Reached only when the action is the adapter STATE_CHANGED and the state extra is
                // present. Other adapter states are only logged, while off or turning off passes
                // false as the Bluetooth argument whatever the profile state was.
                final int intExtra3 = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1);
                CRLog.d("Call", "BluetoothAdapter state:" + intExtra3);
                // 10 = STATE_OFF, 13 = STATE_TURNING_OFF
                if (intExtra3 == 10 || intExtra3 == 13) {
                    Call.updateHeadset(this.call, Call.getBluetoothHeadset(this.call), false);
                }
            }
        }
        catch (Exception ex) {}
    }
}
