package com.brivitro.zto_hand_data_center.upload.entity.response;

import java.io.Serializable;

/**
 * 一条扫描记录的上传结果：序号、单号、结果码（0 成功）和说明
 */
public class UploadResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private int index;
    private String billCode;
    private String result;
    private String message;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 这一条是否上传成功
     */
    public boolean isUploadResult() {
        return com.brivitro.zto_hand_data_center.upload.api.UploadDataApi.api().isUploadSuccess(result);
    }
}
