package com.brivitro.ztohand.api.entity.request;

import java.util.ArrayList;

/**
 * UPLOAD_WITH_URL_ANDSAVE_TOKUAIJIAN 的请求：扫描时拍下的面单图片（已传到文件服务的地址）与其单号、扫描类型
 */
public class UpLoadScannerBitmapRequest {
    private ArrayList<String> billCodes;
    private String fileUrl;
    private String scanType;

    public void setBillCodes(ArrayList<String> billCodes) {
        this.billCodes = billCodes;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }
}
