package com.brivitro.ztohand.printer;

import com.brivitro.ztohand.printer.request.CloudPrinterDeviceInfo;

import java.util.List;

/**
 * 打印机设置页存取云打印机，即 CloudPrinterRegistry
 */
class CloudPrinterStore {

    static boolean hasCloudPrinter() {
        return CloudPrinterRegistry.isEnabled();
    }

    /**
     * 当前的云打印机，没有选用时为空的设备信息（不为 null）
     */
    static CloudPrinterDeviceInfo getCloudPrinter() {
        CloudPrinterDeviceInfo info = CloudPrinterRegistry.getSelected();
        return info == null ? new CloudPrinterDeviceInfo() : info;
    }

    static void saveCloudPrinter(CloudPrinterDeviceInfo info) {
        CloudPrinterRegistry.select(info);
    }

    static void saveCloudPrinterList(List<CloudPrinterDeviceInfo> devices) {
        CloudPrinterRegistry.saveDevices(devices);
    }
}
