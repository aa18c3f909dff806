package com.brivitro.printer;

/**
 * What a printer reported on connecting. The printer drivers fill it as brand, model and version;
 * the error report reads the same values as company name, device version and firmware version.
 */
public class PrintData {
    private String printerType;
    private String address;
    private String companyName;
    private String deviceVersion;
    private String firmwareVersion;
    private String sdkVersion;

    public String getPrinterType() {
        return printerType;
    }

    public void setPrinterType(String printerType) {
        this.printerType = printerType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrand(String brand) {
        this.companyName = brand;
    }

    public void setModel(String model) {
        this.deviceVersion = model;
    }

    public void setVersion(String version) {
        this.firmwareVersion = version;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
