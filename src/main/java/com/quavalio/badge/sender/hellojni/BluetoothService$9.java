/*
 * Receives GATT events for the service's connection. Connection changes are handled only for the
 * stored GATT, or when none is stored, and they set isOnConnectionStateChange for handler message
 * 9 to check. A connect event broadcasts ACTION_GATT_CONNECTED and starts service discovery.
 * Successful discovery clears waitingForServices and broadcasts ACTION_GATT_SERVICES_DISCOVERED,
 * while a disconnect goes to handleDisconnect. Notifications and negotiated MTU sizes are handed
 * back to the service.
 */
package com.quavalio.badge.sender.hellojni;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.quavalio.badge.sender.d.Logger;

class BluetoothService$9 extends BluetoothGattCallback {
    BluetoothService$9(BluetoothService service) {
        this.service = service;
    }

	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		Log.e("pxtgatt", new StringBuilder("gatt= ").append(gatt).append("  status= ").append(status).append("  newState= ").append(newState).toString());

        // Callbacks from a different GATT object are ignored, so an old connection's events do not
        // change the current one.
        if(BluetoothService.access$4000(this.service) == null || BluetoothService.access$4000(this.service) == gatt) {
            this.service.isOnConnectionStateChange = true;
            // newState 2 is BluetoothProfile.STATE_CONNECTED and 0 is STATE_DISCONNECTED; any
            // other state only sets the flag.
            if(status != 2 && newState == 2) {

                Logger.error("pxtgatt", "ACTION_GATT_CONNECTED");
                this.service.broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
                gatt.discoverServices();
            } else if(newState == 0) {
                Logger.error("pxtgatt", "STATE_DISCONNECTED");
                this.service.handleDisconnect(true);
            }
        }
    }
	
    
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // Status 0 is GATT_SUCCESS; on any other status nothing changes here.
        if(status == 0) {
            this.service.waitingForServices = false;
            this.service.broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        }
    }
	

	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		Logger.error("pxtgatt", "onCharacteristicChanged");
		BluetoothService.access$3500(service,characteristic);
	}
    
    
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        super.onCharacteristicWrite(gatt, characteristic, status);
    }

    
	public void onCharacteristicRead(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic,
			int status)
	{

		super.onCharacteristicRead(gatt, characteristic, status);
	}
	
    public void onMtuChanged(BluetoothGatt gatt,
            int mtu,
            int status)
    {
        super.onMtuChanged(gatt, mtu, status);

        Logger.error("pxtgattmtu", "mtu = " + mtu + ",status = " + status);
        // usable payload is the MTU minus the 3-byte ATT header
        if(status == BluetoothGatt.GATT_SUCCESS){
            // With the default MTU of 23 this passes 20, and a negotiated 185 passes 182.
            BluetoothService.access$3400(service,mtu-3);
        }
    }
    
    public void onReliableWriteCompleted(BluetoothGatt gatt,
            int status)
    {
        super.onReliableWriteCompleted(gatt, status);

        Logger.error("pxtgattmtu", "gatt = " + gatt + ",status = " + status);

    }

    final BluetoothService service;


}
