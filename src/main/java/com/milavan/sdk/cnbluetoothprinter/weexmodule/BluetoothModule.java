package com.milavan.sdk.cnbluetoothprinter.weexmodule;

import com.milavan.sdk.cnbluetoothprinter.BluetoothPrinterManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * "CNCBluetoothPrinterManager": whether a paired printer (by its Bluetooth name) is one the SDK can
 * drive, choosing it for the printing modules, and which one is chosen.
 */
public class BluetoothModule extends WXModule {

    @JSMethod
    public void isSupported(String deviceName, JSCallback callback) {
        answer(callback, BluetoothPrinterManager.getInstance().isSupported(deviceName), null);
    }

    @JSMethod
    public void selectPrinter(String deviceName, JSCallback callback) {
        boolean supported = BluetoothPrinterManager.getInstance().isSupported(deviceName);
        if (supported) {
            BluetoothPrinterManager.getInstance().selectPrinter(deviceName);
        }
        answer(callback, supported, deviceName);
    }

    @JSMethod
    public void getSelectedPrinter(JSCallback callback) {
        String printer = BluetoothPrinterManager.getInstance().getSelectedPrinter();
        answer(callback, printer != null, printer);
    }

    private static void answer(JSCallback callback, boolean success, Object data) {
        if (callback != null) {
            Map<String, Object> result = new HashMap<>();
            result.put("success", success);
            result.put("data", data);
            callback.invoke(result);
        }
    }
}
