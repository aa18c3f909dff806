/*
 * Plain data holder for one sender's real-name record looked up by phone. Every field starts as an
 * empty string and is read and written only through matching getters and setters. The only other
 * behaviour is a toString that prints all nine fields.
 */
package com.brivitro.ztohand.realname.model.data;

public class RspRealNameSenderInfo_by_phone {

    private static final String encodedStrings = "LCBheWR1c2VySUQ9Jw==~LCBtb2JpbGU9Jw==~LCBudW1iZXJvZmlkPSc=~LCB0YXhSZWdObz0n~LCB0eXBlb2ZpZD0n~LCB0eXBlb2ZpZE5hbWU9Jw==~LCB1c2VyVHlwZT0n~LCB1c2VyaWQ9Jw==~UnNwUmVhbE5hbWVTZW5kZXJJbmZvX2J5X3Bob25le25hbWU9Jw==~";
    /**
     * Every field starts as "" rather than null, so a getter returns null only after its setter
     * was given null.
     */
    private String name = "";

    private String numberofid = "";

    private String taxRegNo = "";
    /**
     * 证件类型
     */
    private String typeofid = "";
    /**
     * 证件类型名称
     */
    private String typeofidName = "";
    /**
     * 发件人类型
     */
    private String userType = "";
    /**
     * 用户ID
     */
    private String userid = "";

    /**
     * 发件人手机号
     */
    private String mobile = "";

    /**
     * 账号id
     */
    private String ayduserID = "";

    public String getAyduserID() {
        return ayduserID;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNumberofid() {
        return numberofid;
    }

    public String getTaxRegNo() {
        return taxRegNo;
    }

    public String getTypeofid() {
        return typeofid;
    }

    public String getTypeofidName() {
        return typeofidName;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * Returns the same field as getUserid; the two spellings are interchangeable, and only
     * getUserid has a matching setter.
     */
    public String getUserId() {
        return userid;
    }

    public void setAyduserID(String ayduserID) {
        this.ayduserID = ayduserID;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberofid(String numberofid) {
        this.numberofid = numberofid;
    }

    public void setTaxRegNo(String taxRegNo) {
        this.taxRegNo = taxRegNo;
    }

    public void setTypeofid(String typeofid) {
        this.typeofid = typeofid;
    }

    public void setTypeofidName(String typeofidName) {
        this.typeofidName = typeofidName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Prints each field in single quotes and in declaration order, so an untouched instance
        // prints name='' through ayduserID=''. The output includes the mobile number and the ID
        // number.
        return "RspRealNameSenderInfo_by_phone{name='" + name + '\'' +
                ", numberofid='" + numberofid + '\'' +
                ", taxRegNo='" + taxRegNo + '\'' +
                ", typeofid='" + typeofid + '\'' +
                ", typeofidName='" + typeofidName + '\'' +
                ", userType='" + userType + '\'' +
                ", userid='" + userid + '\'' +
                ", mobile='" + mobile + '\'' +
                ", ayduserID='" + ayduserID + '\'' +
                '}';
    }
}
