/*
 * Runs the service's message loop for scanning, connecting and adapter resets. Codes 2 and 3
 * alternate: 2 starts a scan round and arms 3 two seconds later. Code 3 stops the scan and either
 * rearms 2 after three seconds or, once the round count reaches 10, clears pending 1 to 3 and
 * sends 4 to report state 1. Code 8 tries a connection to the address in msg.obj, and 9 checks two
 * seconds later whether a connection callback arrived. Codes 5 and 6 retry service discovery and
 * then drop the link, and 7 toggles the adapter.
 */
package com.quavalio.badge.sender.hellojni;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavalio.badge.sender.d.Logger;

class BluetoothService$11 extends Handler {
    final BluetoothService service;

    BluetoothService$11(BluetoothService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    public void handleMessage(Message msg) {
        Logger.debug("pxtgz", "handleMessage what= " + msg.what);
        super.handleMessage(msg);
        switch(msg.what) {
        case 1:
            this.service.restartBluetooth();
            break;
        case 2:
            Logger.debug("pxtgz", "canDiscovery= " + this.service.canDiscovery + " scannedTimes= " + BluetoothService.access$4200(this.service) + " isConnecting= " + this.service.connecting + " isConnected= " + this.service.connected);
            // Removing any pending 3 before rearming keeps a single timeout per round, even if 2
            // arrives twice.
            this.service.handler.removeMessages(3);
            this.service.handler.sendEmptyMessageDelayed(3, 2000L);
            // While canDiscovery is true (set when connecting or after giving up) no round starts;
            // a scan also needs the adapter to exist and be enabled.
            if(!this.service.canDiscovery) {
                BluetoothService.access$4400(this.service);
                if(BluetoothService.access$4600(this.service) != null && BluetoothService.access$4600(this.service).isEnabled()) {
                    this.service.scanLeDevice(true);
                }
            }
            break;
        case 3:
            Logger.debug("pxtgz", "canDiscovery= " + this.service.canDiscovery + " scannedTimes= " + BluetoothService.access$4200(this.service) + " isConnecting= " + this.service.connecting + " isConnected= " + this.service.connected);
            this.service.scanLeDevice(false);
            // give up after too many scan rounds
            if(BluetoothService.access$4200(this.service) >= 10) {
                this.service.canDiscovery = true;
                BluetoothService.access$3900(this.service, 0);
                this.service.handler.removeMessages(2);
                this.service.handler.removeMessages(1);
                this.service.handler.removeMessages(3);
                // Message 4 goes out after the removals, so no queued 1, 2 or 3 can restart
                // scanning after the give-up.
                this.service.handler.sendEmptyMessage(4);
            } else {
                this.service.handler.removeMessages(2);
                this.service.handler.sendEmptyMessageDelayed(2, 3000L);
            }
            break;
        case 4:
            // State 1 is stored before listeners hear it, and null slots in the listener array are
            // skipped.
            this.service.state = 1;
            BluetoothService.StateListener[] listeners = BluetoothService.access$4800(this.service);
            int count = listeners.length;
            for(int i = 0; i < count; ++i) {
                BluetoothService.StateListener listener = listeners[i];
                if(listener != null) {
                    listener.onStateChanged(1);
                }
            }
            break;
        case 5:
            Logger.error("pxtgz", "re discoverServices isConnected= " + this.service.connected);
            // Discovery is retried only while unconnected and holding a GATT handle. Message 6,
            // ten seconds later, disconnects if that retry also fails.
            if(!this.service.connected && BluetoothService.access$4000(this.service) != null) {
                BluetoothService.access$4000(this.service).discoverServices();
                this.service.handler.sendEmptyMessageDelayed(6, 10000L);
            }
            break;
        case 6:
            Logger.error("pxtgz", "re disconnect isConnected= " + this.service.connected);
            if(!this.service.connected) {
                this.service.disconnect();
            }
            break;
        case 7:
            if(BluetoothService.access$4600(this.service) != null) {
                if(BluetoothService.access$4600(this.service).isEnabled()) {
                    // isEnable marks a deliberate switch-off. The STATE_OFF branch of the
                    // broadcast receiver reads it and schedules message 1 to turn Bluetooth back
                    // on.
                    this.service.isEnable = true;
                    BluetoothService.access$4600(this.service).disable();
                } else {
                    BluetoothService.access$4600(this.service).enable();
                }
            }
            break;
        case 8:
            // Cleared before connecting so that message 9 can tell whether the GATT connection
            // callback set it again during the next two seconds.
            this.service.isOnConnectionStateChange = false;
            boolean connected = BluetoothService.access$3700(this.service, (String)msg.obj);
            Logger.error("pxtgz", "connect= " + connected);
            if(!connected) {
                this.service.handler.sendEmptyMessageDelayed(2, 2000L);
            } else {
                this.service.handler.sendEmptyMessageDelayed(9, 2000L);
            }
            break;
        case 9:
            Logger.error("pxtgz", "isOnConnectionStateChange= " + this.service.isOnConnectionStateChange + ",isConnecting = " + this.service.connecting + ",isConnected = " + this.service.connected);
            // All three must hold: no connection-state callback, still flagged connecting, and not
            // connected. Then the attempt is dropped and scanning resumes after 500 ms.
            if(!this.service.isOnConnectionStateChange && this.service.connecting && !this.service.connected) {
                this.service.disconnect();
                this.service.handler.sendEmptyMessageDelayed(2, 500L);
            }
        }

    }
}
