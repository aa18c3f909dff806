package com.velmetia.scanservice.interfaces;

import com.velmetia.scanservice.bean.addDevice.AddDeviceBackData;

/**
 * Outcome of member2/addDevice: the server's reply (a refused or unverifiable reply has success false), or the
 * error that stopped the request.
 */
public interface OnAddDeviceBackListener {
    void onBack(AddDeviceBackData backData);

    void onError(Throwable e);
}
