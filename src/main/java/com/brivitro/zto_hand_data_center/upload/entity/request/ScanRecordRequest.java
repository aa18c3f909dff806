package com.brivitro.zto_hand_data_center.upload.entity.request;

import java.io.Serializable;

/**
 * 扫描记录上报：单号、扫描人、扫描类型、件数和状态
 */
public class ScanRecordRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String billCode;
    private String empCode;
    private String scanType;
    private int count;
    private String status;

    public ScanRecordRequest(String billCode, String empCode, String scanType, int count, String status) {
        this.billCode = billCode;
        this.empCode = empCode;
        this.scanType = scanType;
        this.count = count;
        this.status = status;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getScanType() {
        return scanType;
    }

    public int getCount() {
        return count;
    }

    public String getStatus() {
        return status;
    }
}
