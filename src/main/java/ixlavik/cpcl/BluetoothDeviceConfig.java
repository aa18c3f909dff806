/*
 * Wraps an Android BluetoothDevice as the connect parameter; toString joins name and address with
 * a pipe.
 */
package ixlavik.cpcl;

import android.bluetooth.BluetoothDevice;

public class BluetoothDeviceConfig {

    public BluetoothDeviceConfig(BluetoothDevice device) {
        super();
        this.device = device;
    }
    public BluetoothDevice device;
    @Override
        public String toString(){
        return device.getName()+"|"+device.getAddress();
    }

}
