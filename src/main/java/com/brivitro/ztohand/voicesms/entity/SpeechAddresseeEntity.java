/*
 * Describes a voice SMS addressee by phone and bill code. Because the constructor is
 * package-private, code outside this package must create instances through the nested Builder.
 * Builder collects both values, and build copies them into a new instance. After that only the
 * phone can change, since billCode has no setter.
 */
package com.brivitro.ztohand.voicesms.entity;

import com.brivitro.base.net.BaseEntity;

public class SpeechAddresseeEntity extends BaseEntity{

    private String phone;
    private String billCode;

    SpeechAddresseeEntity(Builder builder) {
        this.phone = builder.phone;
        this.billCode = builder.billCode;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public static class Builder {
        private String phone;
        private String billCode;

        public Builder() {
        }

        public Builder billCode(String val) {
            this.billCode = val;
            return this;
        }

        public SpeechAddresseeEntity build() {
            return new SpeechAddresseeEntity(this);
        }

        public Builder phone(String val) {
            this.phone = val;
            return this;
        }
    }
}
