/*
 * Receives broadcasts for the service. Custom actions start or stop RSSI reads and switch
 * notifications, and adapter STATE_CHANGED broadcasts drive the scan loop and listener state.
 * Adapter states off 10, turning on 11, on 12 and turning off 13 map to service states 4, 8, 5 and
 * 7, each stored and then sent to every non-null listener. STATE_ON starts the scan loop with
 * message 2. STATE_OFF stops the loop and, after a switch-off made by message 7, schedules message
 * 1 to restart Bluetooth.
 */
package com.quavalio.badge.sender.hellojni;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavalio.badge.sender.d.Logger;

class BluetoothService$12 extends BroadcastReceiver {
    BluetoothService$12(BluetoothService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals("com.quavalio.ble.action_startrssi")) {
            this.service.startReadRssi();
        }else if(action.equals("com.quavalio.ble.action_stoprssi")){

            this.service.stopReadRssi();

        }else if(action.equals("com.quavalio.bluetooth.le.ACTION_SET_NOTIFY_AUTO")) {

            // The current mNotifyAuto serves as the default, so a broadcast without the extra
            // leaves the flag unchanged before it is applied.
            this.service.mNotifyAuto = intent.getBooleanExtra("com.quavalio.bluetooth.le.NOTIFY_DATA", this.service.mNotifyAuto);
            Logger.error("pxtgz", "onreceive mNotifyAuto = " + this.service.mNotifyAuto);
            BluetoothService.access$3600(this.service, this.service.mNotifyAuto, BluetoothService.access$4900(this.service));

        }else if(action.equals("com.quavalio.bluetooth.le.ACTION_NOTIFY_OK")) {

            Logger.error("pxtgz", "onreceive ACTION_NOTIFY_OK");
            BluetoothService.access$4100(this.service, BluetoothService.access$4900(this.service));

        }else if(action.equals("com.quavalio.bluetooth.le.ACTION_NOTIFY_ERROR")){

            Logger.error("pxtgz", "onreceive ACTION_NOTIFY_ERROR");
            BluetoothService.access$4300(this.service, BluetoothService.access$4900(this.service));
        }
        // These checks run after the custom-action chain, not instead of it. A custom action
        // matches neither check and simply reaches the end.
        if(intent.getAction().equals("android.bluetooth.device.action.FOUND")) {
            Logger.error("pxtgz", "ACTION_FOUND");
            return;
        }

        if(intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
            // A missing extra yields Integer.MIN_VALUE, which falls to the default branch and
            // returns.
            switch(intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE)) {
            case 10:
                Logger.error("pxtgz", "STATE_OFF 手机蓝牙关闭");
                // Setting canDiscovery and removing messages 2 and 3 halts the alternating scan
                // loop while the adapter is off.
                this.service.canDiscovery = true;
                this.service.handler.removeMessages(2);
                this.service.handler.removeMessages(3);
                this.service.scanLeDevice(false);
                this.service.state = 4;
                BluetoothService.StateListener[] listeners = BluetoothService.access$4800(this.service);
                int count = listeners.length;

                for(int i = 0; i < count; ++i) {
                    BluetoothService.StateListener listener = listeners[i];
                    if(listener != null) {
                        listener.onStateChanged(4);
                    }
                }

                Logger.error("dpccx", "STATE_OFF isEnable = " + this.service.isEnable);
                // bluetooth was switched off on purpose: turn it back on
                if(this.service.isEnable && BluetoothService.autoRestart) {
                    this.service.isEnable = false;
                    this.service.resetState();
                    this.service.handler.sendEmptyMessageDelayed(1, 1000L);
                }
                break;
            case 11:
                Logger.error("pxtgz", "STATE_TURNING_ON 手机蓝牙正在开启");
                this.service.state = 8;
                listeners = BluetoothService.access$4800(this.service);
                count = listeners.length;

                for(int i = 0; i < count; ++i) {
                    BluetoothService.StateListener listener = listeners[i];
                    if(listener != null) {
                        listener.onStateChanged(8);
                    }
                }
                break;
            case 12:
                Logger.error("pxtgz", "STATE_ON 手机蓝牙开启");
                // canDiscovery false lets message 2 scan, and message 2 is sent at once to begin
                // the first round.
                this.service.canDiscovery = false;
                this.service.resetState();
                BluetoothService.access$3900(this.service, 1);
                this.service.handler.sendEmptyMessage(2);
                this.service.state = 5;
                listeners = BluetoothService.access$4800(this.service);
                count = listeners.length;

                for(int i = 0; i < count; ++i) {
                    BluetoothService.StateListener listener = listeners[i];
                    if(listener != null) {
                        listener.onStateChanged(5);
                    }
                }
                break;
            case 13:
                Logger.error("pxtgz", "STATE_TURNING_OFF 手机蓝牙正在关闭");
                this.service.state = 7;
                listeners = BluetoothService.access$4800(this.service);
                count = listeners.length;

                for(int i = 0; i < count; ++i) {
                    BluetoothService.StateListener listener = listeners[i];
                    if(listener != null) {
                        listener.onStateChanged(7);
                    }
                }
                break;
            default:
                return;
            }
            return;
        }

    }
    final BluetoothService service;
}
