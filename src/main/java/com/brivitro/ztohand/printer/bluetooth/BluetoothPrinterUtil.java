/*
 * Helpers for Bluetooth printing that turn scanned BluetoothDevice objects into
 * BluetoothPrinterDeviceInfo records, drop duplicate records, and keep the printer in use in
 * DeviceCache under a fixed key. That saved record is read back to find the live device with the
 * same MAC and to enrich error reports. Error reports gather the controller's print data and the
 * saved device into a string map, then log it as JSON and record it as a named event, optionally
 * on a background thread. Bitmap helpers decode a drawable resource and can shrink it.
 */
package com.brivitro.ztohand.printer.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.base.utils.BitmapUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.printer.PrintData;
import com.brivitro.printer.PrinterController;
import com.brivitro.ztohand.app.MyApp;
import com.brivitro.ztohand.printer.bean.BluetoothPrinterDeviceInfo;
import com.brivitro.ztohand.utils.Logger;
import com.brivitro.ztohand.utils.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class BluetoothPrinterUtil {
    /**
     * 保存设备
     */
    private static final String CACHE_KEY_DEVICE = "bluetoothDeviceing";

    /**
     * 保存所有设备
     */
    private static final String CACHE_KEY_DEVICE_ALL = "bluetoothDeviceingAll";


    /**
     * A null name or address becomes an empty string, so later equals calls on name and MAC never
     * have a null receiver; the nickname is left unset.
     */
    public static BluetoothPrinterDeviceInfo toPrinterInfo(BluetoothDevice device) {
        BluetoothPrinterDeviceInfo info = new BluetoothPrinterDeviceInfo();
        String deviceName = device.getName() != null ? device.getName() : "";
        String deviceAdress = device.getAddress() != null ? device.getAddress() : "";
        info.setName(deviceName);
        info.setMac(deviceAdress);
        return info;
    }

    private static List<BluetoothPrinterDeviceInfo> toPrinterInfoList(List<BluetoothDevice> bluetoothDeviceInfoList) {
        List<BluetoothPrinterDeviceInfo> infoList = new ArrayList<>();
        for (BluetoothDevice device : bluetoothDeviceInfoList) {
            infoList.add(toPrinterInfo(device));
        }
        return infoList;
    }

    /**
     * 转换蓝牙设备并去除重复项
     */
    public static List<BluetoothPrinterDeviceInfo> getUniqueDevices(List<BluetoothDevice> bluetoothDeviceInfoList) {
        List<BluetoothPrinterDeviceInfo> infoList = toPrinterInfoList(bluetoothDeviceInfoList);
        infoList = removeDuplicates(infoList);
        return infoList;
    }

    /**
     * Keeps the first of each group of entries whose MAC, name and nickname are all equal, editing
     * the given list in place. The inner loop counts down from the end to i+1, so removing index j
     * never shifts an index still to be checked. For example, [A, B, A] loses index 2 when i is 0
     * and becomes [A, B].
     */
    private static List<BluetoothPrinterDeviceInfo> removeDuplicates(List<BluetoothPrinterDeviceInfo> infoList) {
        for (int i = 0; i < infoList.size(); i++) {
            for (int j = infoList.size() - 1; j > i; j--) {
                if (infoList.get(i).getMac().equals(infoList.get(j).getMac())
                        && infoList.get(i).getName().equals(infoList.get(j).getName())
                        && infoList.get(i).getNickName().equals(infoList.get(j).getNickName())) {
                    infoList.remove(j);
                }
            }
        }
        return infoList;
    }



    /**
     * Returns null when nothing is cached, or when reading or casting the cached object throws;
     * the exception is only printed.
     */
    public static BluetoothPrinterDeviceInfo getSavedDevice(Context context) {
        BluetoothPrinterDeviceInfo printerInfo = null;
        try {
            printerInfo = (BluetoothPrinterDeviceInfo) DeviceCache.get(context).getAsObject(BluetoothPrinterUtil.CACHE_KEY_DEVICE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return printerInfo;
    }

    /**
     * 保存当前使用的蓝牙打印设备
     */

    public static void saveDevice(Context context, BluetoothPrinterDeviceInfo printerInfo) {
        // Replaces any device saved earlier under the same key; getSavedDevice and reportError
        // read it back.
        DeviceCache.get(context).put(BluetoothPrinterUtil.CACHE_KEY_DEVICE, printerInfo);
    }

    /**
     * Matches on MAC address only and returns the first available device with that address. It
     * returns null when the list is empty, savedInfo is null, or nothing matches.
     */
    public static BluetoothDevice findMatchingDevice(BluetoothPrinterDeviceInfo savedInfo, List<BluetoothDevice> availableDevices) {
        if (availableDevices.isEmpty() || savedInfo == null) {
            return null;
        }
        for (BluetoothDevice device : availableDevices) {
            if (device.getAddress().equals(savedInfo.getMac())

            ) {
                return device;
            }
        }
        return null; // No match found
    }

    /**
     * Runs reportError through ThreadUtil, so the caller continues without waiting for the report
     * to be built.
     */
    public static void reportErrorAsync(final PrinterController controller, final int errorCode, final String errorMsg) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                reportError(controller, errorCode, errorMsg);
            }
        });
    }

    /**
     * Values are built by string concatenation, so a null field is stored as the text "null"
     * rather than left out. Print data and device fields are added only when those objects exist,
     * and the saved device is read through the application context.
     */
    public static void reportError(PrinterController controller, int errorCode, String errorMsg) {
        Map<String, String> map = new HashMap<>();
        PrintData printData = controller.getCallback();
        map.put("errorID", errorCode + "");
        map.put("errorMsg", errorMsg);

        if (printData != null) {
            map.put("companyName", "" + printData.getCompanyName());
            map.put("deviceVersion", "" + printData.getDeviceVersion());
            map.put("firmwareVersion", "" + printData.getFirmwareVersion());
            map.put("sdkVersion", "" + printData.getSdkVersion());
        }

        BluetoothPrinterDeviceInfo deviceInfo = getSavedDevice(MyApp.getInstance().getApplicationContext());
        if (deviceInfo != null) {
            map.put("name", "" + deviceInfo.getName());
            map.put("mac", "" + deviceInfo.getMac());
        }

        Logger.info("---打印---", JsonUtil.toJson(map));
        UMLogEvent.onEvent("printErrorLog", JsonUtil.toJson(map));
    }

    /**
     * Only shrinks the image: a scale below 1 multiplies both sides, e.g. 200x100 at 0.5 becomes
     * 100x50. A scale of 1 or more returns the decoded bitmap unchanged, and if zooming yields
     * null the unscaled bitmap is kept.
     */
    public static Bitmap loadScaledBitmap(Context context, int resId, double scale) {
        Bitmap bitmap = loadBitmap(context, resId);
        if (scale < 1) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap tempBitmap = BitmapUtil.zoomImage(bitmap, width * scale, height * scale);
            if (tempBitmap != null) {
                bitmap = tempBitmap;
            }
        }
        return bitmap;
    }

    public static Bitmap loadBitmap(Context context, int resId) {
        return NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), resId);
    }

}
