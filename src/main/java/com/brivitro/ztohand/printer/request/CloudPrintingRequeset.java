package com.brivitro.ztohand.printer.request;

import java.io.Serializable;
import java.util.List;

/**
 * 云打印请求：打印渠道、打印机（设备、二维码、打印机编号）、打印人和要打印的单
 */
public class CloudPrintingRequeset implements Serializable {

    private String printChannel;
    private String deviceId;
    private String qrcodeId;
    private String printerId;
    private CustomerInfo customerInfo;
    private List<CloudPrinterOrderInfo> printInfos;

    public String getPrintChannel() {
        return printChannel;
    }

    public void setPrintChannel(String printChannel) {
        this.printChannel = printChannel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getQrcodeId() {
        return qrcodeId;
    }

    public void setQrcodeId(String qrcodeId) {
        this.qrcodeId = qrcodeId;
    }

    public String getPrinterId() {
        return printerId;
    }

    public void setPrinterId(String printerId) {
        this.printerId = printerId;
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    public List<CloudPrinterOrderInfo> getPrintInfos() {
        return printInfos;
    }

    public void setPrintInfos(List<CloudPrinterOrderInfo> printInfos) {
        this.printInfos = printInfos;
    }
}
