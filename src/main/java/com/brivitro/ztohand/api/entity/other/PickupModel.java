package com.brivitro.ztohand.api.entity.other;

import java.io.Serializable;

/**
 * 批量揽收的一行：运单、寄收件人、重量与选中状态
 */
public class PickupModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String billCode;
    private String empName;
    private String recName;
    private String lanjianDate;
    private String lanjianStatus;
    private String checkFlag;
    private float weight;
    private boolean checked;

    public String getBillCode() {
        return billCode;
    }

    public String getEmpName() {
        return empName;
    }

    public String getRecName() {
        return recName;
    }

    public String getLanjianDate() {
        return lanjianDate;
    }

    public String getLanjianStatus() {
        return lanjianStatus;
    }

    public String getCheckFlag() {
        return checkFlag;
    }

    public float getWeight() {
        return weight;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public void setLanjianDate(String lanjianDate) {
        this.lanjianDate = lanjianDate;
    }

    public void setLanjianStatus(String lanjianStatus) {
        this.lanjianStatus = lanjianStatus;
    }

    public void setCheckFlag(String checkFlag) {
        this.checkFlag = checkFlag;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
