package com.brivitro.ztohand.smssend.api.entity;

import android.text.TextUtils;

import com.brivitro.base.net.BaseEntity;

/**
 * 短信收件人：运单号、手机号、编号，及查询手机号的状态
 */
public class SendSMSEntity extends BaseEntity {
    private String billCode;
    private String phone;
    private int number;
    private String status;
    private String isTaobao;
    private boolean canSend;
    private String errorMessage;
    private int uploadStatus;

    public static final int UPLOADING = 0;
    public static final int UPLOAD_OK = 1;
    public static final int UPLOAD_FAILED = 2;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsTaobao() {
        return isTaobao;
    }

    public void setIsTaobao(String isTaobao) {
        this.isTaobao = isTaobao;
    }

    public boolean isCanSend() {
        return canSend;
    }

    public void setCanSend(boolean canSend) {
        this.canSend = canSend;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * 同一运单号、同一手机号的收件人视为同一条
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SendSMSEntity)) {
            return false;
        }
        SendSMSEntity other = (SendSMSEntity) o;
        return TextUtils.equals(billCode, other.billCode) && TextUtils.equals(phone, other.phone);
    }

    @Override
    public int hashCode() {
        return (billCode == null ? 0 : billCode.hashCode()) * 31 + (phone == null ? 0 : phone.hashCode());
    }
}
