package com.brivitro.ztohand.printer.request;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 一台云打印机：设备编号、二维码、打印机编号、标签和用户起的别名。同一设备编号（没有时同一二维码）即同一台
 */
public class CloudPrinterDeviceInfo implements Serializable {

    private String id;
    private String qrCode;
    private String pId;
    private String tag;
    private String nickName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * 没有设备编号也没有二维码的是“空”打印机（未选云打印机时存的那个）
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(id) && TextUtils.isEmpty(qrCode);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CloudPrinterDeviceInfo)) {
            return false;
        }
        CloudPrinterDeviceInfo other = (CloudPrinterDeviceInfo) o;
        if (!TextUtils.isEmpty(id) || !TextUtils.isEmpty(other.id)) {
            return TextUtils.equals(id, other.id);
        }
        return TextUtils.equals(qrCode, other.qrCode);
    }

    @Override
    public int hashCode() {
        return !TextUtils.isEmpty(id) ? id.hashCode() : (qrCode == null ? 0 : qrCode.hashCode());
    }
}
