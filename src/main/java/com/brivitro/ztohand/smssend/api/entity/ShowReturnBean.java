package com.brivitro.ztohand.smssend.api.entity;

import com.brivitro.base.net.BaseEntity;

/**
 * 退件扫描列表的一项
 */
public class ShowReturnBean extends BaseEntity {
    private String billCode;
    private String status;
    private boolean checked;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
