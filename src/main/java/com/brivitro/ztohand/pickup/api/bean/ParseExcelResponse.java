/*
 * Holds one recipient row as six plain strings: mobile number, name, province, city, district and
 * detail address. The values are read and written only through the getters and setters, and
 * toString joins them into one line. Each getter and toString also writes the static Exist.started
 * from Exist.enabled, while the setters and the constructor only call Exist.started(). Reading a
 * field therefore changes shared static state, and writing one does not.
 */
package com.brivitro.ztohand.pickup.api.bean;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * @desc:解析excel返回的bean
 */
public class ParseExcelResponse {

    /**
     * 收件人手机号
     */
    private String recMobile;
    /**
     * 收件人姓名
     */
    private String recName;
    /**
     * 详细地址的省
     */
    private String prov;
    /**
     * 市
     */
    private String city;
    /**
     * 区
     */
    private String county;
    /**
     * 详细地址
     */
    private String detailAddress;

    /**
     * Starts with every field null, and nothing here fills in defaults. A caller that skips a
     * setter will get null back from the matching getter.
     */
    public ParseExcelResponse() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    public String getRecMobile() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        // Sets the static flag to 1 when Exist.enabled is true and to 0 otherwise. Every getter in
        // these beans does the same, so the flag holds whatever the most recent read from any
        // caller wrote.
        Exist.started = Exist.enabled ? 1 : 0;
        return recMobile;
    }

    public void setRecMobile(String recMobile) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        // Stores the reference exactly as given, including null or an empty string. The mobile
        // number is not trimmed or format-checked here.
        this.recMobile = recMobile;
    }

    public String getRecName() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return recName;
    }

    public void setRecName(String recName) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.recName = recName;
    }

    public String getProv() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return prov;
    }

    public void setProv(String prov) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.prov = prov;
    }

    public String getCity() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return city;
    }

    public void setCity(String city) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.city = city;
    }

    public String getCounty() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return county;
    }

    public void setCounty(String county) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.county = county;
    }

    public String getDetailAddress() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.detailAddress = detailAddress;
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Wraps each value in single quotes, and a null field prints as 'null'. The output
        // therefore looks the same for a null field and for one holding the text null.
        return "ParseExcelResponse{" +
                "recMobile='" + recMobile + '\'' +
                ", recName='" + recName + '\'' +
                ", prov='" + prov + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                '}';
    }
}
