package com.brivitro.ztohand.printer;

import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.printer.request.CloudPrinterDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 云打印机：已添加的云打印机列表和当前选用的那台（存在本地）。选用了云打印机时打印走云打印
 */
public class CloudPrinterRegistry {

    static final String KEY_CLOUD_PRINTERS = "cloud_printer_devices";
    static final String KEY_CLOUD_PRINTER = "cloud_printer_selected";

    public static List<CloudPrinterDeviceInfo> getDevices() {
        List<CloudPrinterDeviceInfo> devices = ShareManager.getList(KEY_CLOUD_PRINTERS, CloudPrinterDeviceInfo.class);
        return devices == null ? new ArrayList<CloudPrinterDeviceInfo>() : devices;
    }

    public static void saveDevices(List<CloudPrinterDeviceInfo> devices) {
        ShareManager.putList(KEY_CLOUD_PRINTERS, devices == null ? new ArrayList<CloudPrinterDeviceInfo>() : devices);
    }

    /**
     * 当前选用的云打印机，没有时为 null
     */
    public static CloudPrinterDeviceInfo getSelected() {
        CloudPrinterDeviceInfo info = ShareManager.getObject(KEY_CLOUD_PRINTER, CloudPrinterDeviceInfo.class);
        return info == null || info.isEmpty() ? null : info;
    }

    /**
     * 选用一台云打印机；传空的设备信息即不用云打印机
     */
    public static void select(CloudPrinterDeviceInfo info) {
        ShareManager.putObject(KEY_CLOUD_PRINTER, info == null ? new CloudPrinterDeviceInfo() : info);
    }

    public static boolean isEnabled() {
        return getSelected() != null;
    }

    public static boolean isCloudPrinter() {
        return isEnabled();
    }
}
