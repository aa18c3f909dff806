/*
 * Background thread that prepares native libraries. Each name in the service's library list is
 * passed to AssetCopier.copyAsset with the path libs/<name>. Only after every copy does
 * MyNative.loadLibraries receive the same list, so loading comes after copying.
 */
package com.quavalio.badge.sender.hellojni;

import com.quavalio.badge.sender.MyNative;
import com.quavalio.badge.sender.d.AssetCopier;

class BluetoothService$1 extends Thread {
    final BluetoothService service;

    BluetoothService$1(BluetoothService service) {
        this.service = service;
    }

    public void run() {
        for(int i = 0; i < BluetoothService.access$3800(this.service).length; ++i) {
            AssetCopier.copyAsset(this.service.getApplicationContext(), "libs/" + BluetoothService.access$3800(this.service)[i], "libminilzo.sb");
        }

        MyNative.loadLibraries(this.service.getApplicationContext(), BluetoothService.access$3800(this.service));
        super.run();
    }
}
