/*
 * Holds one voice SMS addressee as a bill code, a number and a phone, and each is read and written
 * through plain accessors.
 */
package com.brivitro.ztohand.voicesms.entity;

import com.brivitro.base.net.BaseEntity;

public class SpeechAddresseeBean extends BaseEntity{

    private String billCode;
    /**
     * This is a primitive, so it reads 0 until setNumber is called.
     */
    private int number;
    private String phone;

    public String getBillCode() {
        return billCode;
    }

    public int getNumber() {
        return number;
    }

    public String getPhone() {
        return phone;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
