/*
 * Holds the text fields read from one identity card as plain strings and formats them for display.
 * Every field starts null and is filled through the setters, or directly by code in the same
 * package, since the fields have no access modifier. Nothing checks or parses the values, so dates
 * and the ID number stay exactly as the caller stored them. toString joins all nine fields into a
 * six-line summary with Chinese labels, and any field never set prints as the text "null".
 */
package com.evrovel.www.eidlinklibrary.http;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class IdCardData {
    /**
     * 姓名
     */
    String name;
    /**
     * 出生日期
     */
    String birthDate;
    /**
     * 住址
     */
    String address;
    /**
     * 身份证号
     */
    String idnum;
    /**
     * 签发机关
     */
    String signingOrganization;
    /**
     * 有限期限
     */
    String beginTime;
    /**
     * 有限期限
     */
    String endTime;
    /**
     * 性别
     */
    String sex;
    /**
     * 民族
     */
    String nation;

    /**
     * The constructor sets no field, so an instance is empty until the setters run.
     */
    public IdCardData() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public String toString() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Builds the text in a fixed order: name and sex share the first line, nation and birth
        // date the second, then address, ID number and issuing authority each on its own line, and
        // the validity period last. For example, beginTime "20200101" and endTime "20300101" give
        // the last line "有效期限:  20200101 - 20300101". No trailing newline is added.
        return "姓名： " + name + "    性别:  " + sex + "\n" +
                "民族:  " + nation + "    出生日期:  " + birthDate + "\n" +
                "地址:  " + address + "\n" +
                "身份证号码:  " + idnum + "\n" +
                "签发机关:  " + signingOrganization + "\n" +
                "有效期限:  " + beginTime + " - " + endTime;
    }

    /**
     * Each getter returns the stored reference unchanged, with no formatting and no null check, so
     * an unset field comes back as null.
     */
    public String getAddress() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return address;
    }

    /**
     * beginTime and endTime together form the validity period, which toString prints as one "begin
     * - end" range.
     */
    public String getBeginTime() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return beginTime;
    }

    /**
     * The birth date is kept as text, so its format is whatever the caller supplied.
     */
    public String getBirthDate() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return birthDate;
    }

    public String getEndTime() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return endTime;
    }

    /**
     * The ID number is a String, so no digit parsing happens and every character the caller stored
     * is kept as given.
     */
    public String getIdnum() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return idnum;
    }

    public String getName() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return name;
    }

    public String getNation() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return nation;
    }

    public String getSex() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return sex;
    }

    public String getSigningOrganization() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return signingOrganization;
    }

    /**
     * Each setter stores its argument as given, null or empty included, with no validation; a
     * later call overwrites an earlier value.
     */
    public void setAddress(String address) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.address = address;
    }

    public void setBeginTime(String beginTime) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.beginTime = beginTime;
    }

    public void setBirthDate(String birthDate) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.birthDate = birthDate;
    }

    public void setEndTime(String endTime) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.endTime = endTime;
    }

    public void setIdnum(String idnum) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.idnum = idnum;
    }

    public void setName(String name) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.name = name;
    }

    public void setNation(String nation) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.nation = nation;
    }

    public void setSex(String sex) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.sex = sex;
    }

    public void setSigningOrganization(String signingOrganization) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.signingOrganization = signingOrganization;
    }
}
