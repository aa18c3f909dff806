/*
 * Handles LE scan results. Each new non-empty device name is recorded once and reported through
 * onDeviceFound. The first result whose scan record, read as a string, contains the wanted id
 * starts a connection. Connecting stops scanning, sets state 6, shows a short toast through the
 * handler and sends message 8 with the device address for the handler to connect.
 */
package com.quavalio.badge.sender.hellojni;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.quavalio.badge.sender.d.Logger;

class BluetoothService$13 implements BluetoothAdapter.LeScanCallback {
    BluetoothService$13(BluetoothService service) {
        this.service = service;
    }

    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        boolean scan = false;
        String record = new String(scanRecord);
        Logger.error("pxtgz", "findDevice= " + record);
        Logger.error("pxtgz", "deviceId= " + BluetoothService.access$5000(this.service));
        Logger.error("pxtgz", "isConnecting= " + this.service.connecting);
        Logger.error("pxtgz", "arg1= " + rssi);
        if(record != null) {
            Logger.error("pxtgz", "findDevice != nul");
            // The name list is checked before adding, so a device that advertises repeatedly
            // triggers onDeviceFound only the first time its name is seen.
            if(!TextUtils.isEmpty(device.getName()) && !BluetoothService.access$5100(this.service).contains(device.getName())) {
                BluetoothService.access$5100(this.service).add(device.getName());
                Logger.error("dpcname", "arg0.getName() = " + device.getName());
                if(BluetoothService.access$5200(this.service) != null) {
                    BluetoothService.access$5200(this.service).onDeviceFound();
                }
            }

            // connect to the first device whose scan record carries the wanted id
            if(!this.service.connecting) {
                if(record.contains(BluetoothService.access$5000(this.service))) {

                    // connecting is set first, so later results fail the check above. canDiscovery
                    // true stops message 2 from restarting the scan.
                    this.service.connecting = true;
                    this.service.canDiscovery = true;
                    scan = false;
                    this.service.scanLeDevice(scan);
                    this.service.state=6;
                    // Posted through the handler so the toast is shown on the handler's looper
                    // thread.
                    this.service.handler.post(new Runnable() {
                        public void run() {
                            Toast.makeText(service.getApplicationContext(),
                                    service.getApplicationContext().getString(com.evrovel.zto.sys.R.string.hyco_badge_connecting), 0).show();
                        }
                    });
                    String address = device.getAddress();
                    Message mes = this.service.handler.obtainMessage();
                    mes.obj = address;
                    mes.what = 8;
                    this.service.handler.sendMessage(mes);

                }

            }
        }

    }
    final BluetoothService service;
}
