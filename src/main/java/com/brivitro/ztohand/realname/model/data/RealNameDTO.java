/*
 * Serializable holder for real-name data: ID type and number, tax registration number, name, user
 * type and user ids, each starting null. Every constructor, getter, setter and toString first
 * calls Exist.started(). Each getter and toString then also assigns the static Exist.started,
 * setting it to 1 when Exist.enabled is true and 0 otherwise. Reading a property therefore writes
 * that shared static field, while the setters do not assign it directly.
 */
package com.brivitro.ztohand.realname.model.data;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5227fa52;

public class RealNameDTO implements Serializable{

    /**
     * Field names are lower-case (numberofid, userid, typeofid) while the accessors use
     * getNumberOfId, getUserId and getTypeOfId. toString prints the lower-case field names.
     */
    private String numberofid;

    private String name;

    private String userType;

    private String userid;

    private String aydUserId;

    private String typeofid;
    private String taxRegNo;

    /**
     * No field is initialised here, so every property reads null until its setter runs, unlike the
     * empty-string defaults in RealNameBean.
     */
    public RealNameDTO() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
    }

    public String getTypeOfId() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return typeofid;
    }

    public void setTypeOfId(String typeofid) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        this.typeofid = typeofid;
    }

    public String getTaxRegNo() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return taxRegNo;
    }

    public void setTaxRegNo(String taxRegNo) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        this.taxRegNo = taxRegNo;
    }

    public String getNumberOfId() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return numberofid;
    }

    public void setNumberOfId(String numberofid) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        this.numberofid = numberofid;
    }

    public String getName() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return name;
    }

    public void setName(String name) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        this.name = name;
    }

    public String getUserType() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return userType;
    }

    public void setUserType(String userType) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        this.userType = userType;
    }

    public String getUserId() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return userid;
    }

    public void setUserId(String userid) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        this.userid = userid;
    }

    public String getAydUserId() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return aydUserId;
    }

    public void setAydUserId(String aydUserId) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        this.aydUserId = aydUserId;
    }

    @Override
    public String toString() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // aydUserId is left out, so two objects that differ only in that field print the same
        // text.
        return "RealNameDTO{" +
        		"typeofid='" + typeofid + '\'' +
        		", taxRegNo='" + taxRegNo + '\'' +
        		", numberofid='" + numberofid + '\'' +
                ", name='" + name + '\'' +
                ", userType='" + userType + '\'' +
                ", userid='" + userid + '\'' +
                '}';
    }
}
