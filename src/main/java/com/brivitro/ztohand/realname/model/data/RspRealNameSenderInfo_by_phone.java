package com.brivitro.ztohand.realname.model.data;

import com.security.inner.enhance.x;

/**
 * Sender record whose fields all start as empty strings, so a field never set holds "" rather than
 * null.
 */
public class RspRealNameSenderInfo_by_phone {

    private static final String encodedStrings = "LCBheWR1c2VySUQ9Jw==~LCBtb2JpbGU9Jw==~LCBudW1iZXJvZmlkPSc=~LCB0YXhSZWdObz0n~LCB0eXBlb2ZpZD0n~LCB0eXBlb2ZpZE5hbWU9Jw==~LCB1c2VyVHlwZT0n~LCB1c2VyaWQ9Jw==~UnNwUmVhbE5hbWVTZW5kZXJJbmZvX2J5X3Bob25le25hbWU9Jw==~";
    private String name = "";

    /**
     * numberofid goes with typeofid below: the number alone does not say which kind of ID it is.
     */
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
        return (String) x.l(83886508, this);
    }

    public String getMobile() {
        return (String) x.l(83886509, this);
    }

    public String getName() {
        return (String) x.l(83886510, this);
    }

    public String getNumberofid() {
        return (String) x.l(83886511, this);
    }

    public String getTaxRegNo() {
        return (String) x.l(83886512, this);
    }

    public String getTypeofid() {
        return (String) x.l(83886513, this);
    }

    public String getTypeofidName() {
        return (String) x.l(83886514, this);
    }

    public String getUserType() {
        return (String) x.l(83886515, this);
    }

    public String getUserid() {
        return (String) x.l(83886516, this);
    }

    public void setAyduserID(String ayduserID) {
        x.v(83886517, this, ayduserID);
    }

    public void setMobile(String mobile) {
        x.v(83886518, this, mobile);
    }

    public void setName(String name) {
        x.v(83886519, this, name);
    }

    public void setNumberofid(String numberofid) {
        x.v(83886520, this, numberofid);
    }

    public void setTaxRegNo(String taxRegNo) {
        x.v(83886521, this, taxRegNo);
    }

    public void setTypeofid(String typeofid) {
        x.v(83886522, this, typeofid);
    }

    public void setTypeofidName(String typeofidName) {
        x.v(83886523, this, typeofidName);
    }

    public void setUserType(String userType) {
        x.v(83886524, this, userType);
    }

    public void setUserid(String userid) {
        x.v(83886525, this, userid);
    }

    /**
     * Overridden, so logging or concatenating this object prints what this method returns instead
     * of the default class-name-and-hash form.
     */
    @Override
    public String toString() {
        return (String) x.l(83886526, this);
    }
}
