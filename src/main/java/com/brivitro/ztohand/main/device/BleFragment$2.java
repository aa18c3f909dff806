/*
 * Listens for Bluetooth discovery broadcasts on behalf of BleFragment. Each newly found device
 * that has a name is appended to the collection from access$3600, and the object from access$3700
 * is then notified of the change. A device already listed with the same name and address is logged
 * and dropped. Any exception during handling is caught and printed.
 */
package com.brivitro.ztohand.main.device;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.brivitro.ztohand.main.device.bean.BleEntity;

import java.util.Iterator;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5da53720;

class BleFragment$2 extends BroadcastReceiver {
    final BleFragment this$0;

    BleFragment$2(BleFragment fragment) {
        super();
        if (this == null) {
            F5da53720.access$0();
        }

        Exist.started();
        this.this$0 = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        if (this == null) {
            F5da53720.access$0();
        }

        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String action = intent.getAction();

        try {
            // Only the device-found action is handled. A null action throws in the switch and is
            // caught below.
            switch (action) {
                case "android.bluetooth.device.action.FOUND":
                    BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    if (device != null) {
                        // On API 18 and later, only BluetoothDevice types 1 (classic) and 3
                        // (dual-mode) are kept; low-energy-only and unknown devices are ignored.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && device.getType() != 1 && device.getType() != 3) {
                            return;
                        }
                        System.out.println("--------" + device.getName() + "      " + device.getAddress());
                        // Devices without a name are never listed.
                        if (!TextUtils.isEmpty(device.getName())) {
                            BleEntity entity = new BleEntity();
                            entity.setAddress(device.getAddress());
                            entity.setName(device.getName());
                            Iterator iterator = BleFragment.access$3600(this.this$0).iterator();

                            BleEntity existing;
                            // Walks the list until an entry matches both name and address; if the
                            // iterator runs out first, the new entity is added and the list
                            // refreshed. Example: a device with the same name and address as an
                            // entry is discarded, while the same name at a different address is
                            // added.
                            do {
                                if (!iterator.hasNext()) {
                                    BleFragment.access$3600(this.this$0).add(entity);
                                    BleFragment.access$3700(this.this$0).notifyDataSetChanged();
                                    return;
                                }

                                existing = (BleEntity) iterator.next();
                            } while (existing == null | existing.getName() == null | existing.getAddress() == null
                                    || !existing.getName().equals(entity.getName()) || !existing.getAddress().equals(entity.getAddress()));

                            System.out.println("--------" + device.getName() + "  重复丢弃" + "    " + device.getAddress());
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
