/*
 * Static Bluetooth helpers. Reflective wrappers for bonding, PIN entry, pairing confirmation and
 * RFCOMM socket creation print their reflection failures and return false, null or nothing. A
 * converter flags a BluetoothDevice as a balance by its name, and further helpers check MAC
 * address formats and test for BLE support. The methods share no state and can be called in any
 * order.
 */
package com.brivitro.framework.balance.util;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.brivitro.framework.balance.device.data.Device;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

/**
 * 蓝牙设备辅助类
 */

public class BluetoothUtils {

    public BluetoothUtils() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    /**
     * Calls the public createBond method by reflection. The three reflection exceptions are
     * printed and give false; other exceptions propagate.
     */
    public static boolean pairDevice(BluetoothDevice device) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            Method createBondMethod = device.getClass().getMethod("createBond");
            Boolean result = (Boolean) createBondMethod.invoke(device);
            return result.booleanValue();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Looks up setPin(byte[]) among methods declared on the device's own runtime class. The PIN is
     * passed as the string's bytes in the default charset. A failed lookup or call gives false.
     */
    public static boolean setPin(BluetoothDevice device, String str) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            Boolean returnValue = false;
            Class btClass = device.getClass();
            Method removeBondMethod = btClass.getDeclaredMethod("setPin", byte[].class);
            returnValue = (Boolean) removeBondMethod.invoke(device, new Object[]{str.getBytes()});
            Log.e("returnValue", "" + returnValue);
            // A null result counts as false.
            return returnValue != null && returnValue.booleanValue();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Looks up the method on the device's own runtime class, as setPin does. Failures are printed
     * and ignored, so the caller gets no sign of whether the confirmation took effect.
     */
    public static void setPairingConfirmation(BluetoothDevice device, boolean isConfirm) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            Class btClass = device.getClass();
            Method removeBondMethod = btClass.getDeclaredMethod("setPairingConfirmation", boolean.class);
            removeBondMethod.invoke(device, isConfirm);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the public createRfcommSocket(int) by reflection with channel 1 and returns null if
     * the lookup or the call fails. The socket is not connected here.
     */
    public static BluetoothSocket createRfcommSocket(BluetoothDevice device) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        BluetoothSocket mSocket = null;
        try {
            mSocket = (BluetoothSocket) BluetoothDevice.class.getMethod("createRfcommSocket", new Class[]{int.class})
                    .invoke(device, new Object[]{Integer.valueOf(1)});
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return mSocket;
    }

    /**
     * Marks the device as a balance when its name starts with BTD or contains SCA420, as in BTD-01
     * or X-SCA420; with a null or empty name the flag is left unset.
     */
    public static Device toScaleDevice(BluetoothDevice device) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Device mDevice = new Device();
        mDevice.setDevice(device);
        if (!TextUtils.isEmpty(device.getName())) {
            mDevice.setBalance(device.getName().startsWith("BTD") || isScaleName(device.getName()));
        }
        return mDevice;
    }

    /**
     * Colons are inserted before matching when no separators are present, so a bare 001A2B3C4D5E
     * is checked as 00:1A:2B:3C:4D:5E.
     */
    public static boolean isMacAddress(String mac) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The separator test looks for a dash, a comma or a colon anywhere, so 00-1A-2B-3C-4D-5E
        // is checked as it is.
        String deviceAddress = mac.matches(".*[-,:].*") ? mac : formatMacAddress(mac);
        // Requires six hex pairs and five separators, which may be mixed: 00:1A-2B,3C:4D:5E
        // passes.
        return deviceAddress != null && !deviceAddress.equals("") && deviceAddress.matches("([A-Fa-f0-9]{2}[-,:]){5}[A-Fa-f0-9]{2}");
    }

    public static boolean isScaleName(String name){
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Null or empty names give false; otherwise it is a case-sensitive substring test.
        if(!TextUtils.isEmpty(name)){
            return name.contains("SCA420");
        }
        return false;
    }

    public static String formatMacAddress(String mac) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        StringBuffer deviceAddress = new StringBuffer(mac);
        // Steps by three because each insert lengthens the buffer: 001A2B becomes 00:1A2B, then
        // 00:1A:2B. The loop stops at the end, so no colon is added after the last group.
        for (int i = 2; i < deviceAddress.length(); i += 3) {
            deviceAddress.insert(i, ':');
        }
        return deviceAddress.toString();
    }

    public static boolean isBleSupported(Context context) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean supportBle = false;

        // Needs API 18 or later and the FEATURE_BLUETOOTH_LE system feature; both must hold.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                context.getPackageManager().hasSystemFeature(
                        PackageManager.FEATURE_BLUETOOTH_LE)) {
            supportBle = true;
        }
        return supportBle;
    }
}
