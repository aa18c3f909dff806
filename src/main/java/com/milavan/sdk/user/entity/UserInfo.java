/*
 * Describes a signed-in user: identity, contact, job and company details, plus auth and org codes,
 * all set through chained setters. It can move between Android components as a Parcelable and can
 * also be serialized through Serializable. The Parcel constructor and writeToParcel handle the
 * fourteen fields in one fixed order, and companyType is the only int among them. getLoginId
 * derives a login id from cpCode and userId through CPUtil. The static string constants name one
 * duty value and four company-type codes.
 */
package com.milavan.sdk.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.milavan.sdk.common.util.CPUtil;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * Parcelable uses the explicit field order below, while Serializable relies on default Java
 * serialization of all non-static fields, so the string constants and CREATOR are not part of it.
 */
public class UserInfo implements Parcelable, Serializable {

    static {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    /**
     * createFromParcel defers to the protected Parcel constructor, and newArray returns a
     * null-filled array of the requested size.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * cpCode and userId are the two inputs getLoginId combines; the other fields are only stored,
     * parcelled and printed.
     */
    private String cpCode;

    private String userId;

    private String name;

    private String avatarUrl;

    private String phone;

    private String employeeNo;

    private String duty;

    private String city;

    private String company;

    /**
     * The only int field, so it is written with writeInt, read with readInt, and defaults to 0
     * when never set.
     */
    private int companyType;

    private String workStation;

    private String authCode;

    private String orgCode;

    private String channel;

    /**
     * Duty text for a pickup courier; nothing in this class compares duty with it.
     */
    public final static String CN_DUTY_TYPE_COURIER = "揽件员";

    /**
     * 驿站
     */
    public final static String CN_COMPANY_TYPE_STATION = "1";

    /**
     * 众包
     */
    public final static String CN_COMPANY_TYPE_CROWD_SOURCING = "2";

    /**
     * 快递公司
     */
    public final static String CN_COMPANY_TYPE_EXPRESS = "3";

    /**
     * 其他
     */
    public final static String CN_COMPANY_TYPE_OTHER = "4";

    /**
     * The result depends entirely on CPUtil.getLoginId given cpCode and then userId; either may
     * still be null if its setter was never called.
     */
    public String getLoginId() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return CPUtil.getLoginId(cpCode, userId);
    }

    public String getCpCode() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return cpCode;
    }

    /**
     * Returns this, as every setter here does, so a user can be built in one expression, e.g. new
     * UserInfo().setCpCode(c).setUserId(u).
     */
    public UserInfo setCpCode(String cpCode) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.cpCode = cpCode;
        return this;
    }

    public String getUserId() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return userId;
    }

    public UserInfo setUserId(String userId) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.userId = userId;
        return this;
    }

    public String getName() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return name;
    }

    public UserInfo setName(String name) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.name = name;
        return this;
    }

    public String getAvatarUrl() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return avatarUrl;
    }

    public UserInfo setAvatarUrl(String avatarUrl) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.avatarUrl = avatarUrl;
        return this;
    }

    public String getPhone() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return phone;
    }

    public UserInfo setPhone(String phone) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.phone = phone;
        return this;
    }

    public String getEmployeeNo() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return employeeNo;
    }

    public UserInfo setEmployeeNo(String employeeNo) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.employeeNo = employeeNo;
        return this;
    }

    public String getDuty() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return duty;
    }

    public UserInfo setDuty(String duty) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.duty = duty;
        return this;
    }

    public String getCity() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return city;
    }

    public UserInfo setCity(String city) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.city = city;
        return this;
    }

    public String getCompany() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return company;
    }

    public UserInfo setCompany(String company) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.company = company;
        return this;
    }

    /**
     * Returns 0 if never set, a value that matches none of the four company-type codes.
     */
    public int getCompanyType() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return companyType;
    }

    /**
     * Stores the value as given; no range check ties it to the company-type codes.
     */
    public UserInfo setCompanyType(int company_type) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.companyType = company_type;
        return this;
    }

    public String getWorkStation() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return workStation;
    }

    public UserInfo setWorkStation(String work_station) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.workStation = work_station;
        return this;
    }

    /**
     * authCode is stored like any other field, and it is parcelled and printed; no method here
     * clears it.
     */
    public String getAuthCode() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return authCode;
    }

    public UserInfo setAuthCode(String authCode) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.authCode = authCode;
        return this;
    }

    public String getChannel() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return channel;
    }

    public UserInfo setChannel(String channel) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.channel = channel;
        return this;
    }

    /**
     * Leaves every String field null and companyType at 0 until setters run.
     */
    public UserInfo() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Reads fields in the exact sequence writeToParcel writes them, cpCode first and channel last,
     * with the int companyType in tenth place; a new field must be added at the same position on
     * both sides, or every later value shifts.
     */
    protected UserInfo(Parcel in) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        cpCode = in.readString();
        userId = in.readString();
        name = in.readString();
        avatarUrl = in.readString();
        phone = in.readString();
        employeeNo = in.readString();
        duty = in.readString();
        city = in.readString();
        company = in.readString();
        // Must line up with writeInt on the writing side; reading this slot as a string would
        // misalign every remaining field.
        companyType = in.readInt();
        workStation = in.readString();
        authCode = in.readString();
        orgCode = in.readString();
        channel = in.readString();
    }

    /**
     * orgCode sits between authCode and channel in both parcel directions.
     */
    public String getOrgCode() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return orgCode;
    }

    public UserInfo setOrgCode(String orgCode) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.orgCode = orgCode;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        dest.writeString(cpCode);
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(avatarUrl);
        dest.writeString(phone);
        dest.writeString(employeeNo);
        dest.writeString(duty);
        dest.writeString(city);
        dest.writeString(company);
        // The tenth value written and the only int, matching readInt in the Parcel constructor.
        dest.writeInt(companyType);
        dest.writeString(workStation);
        dest.writeString(authCode);
        dest.writeString(orgCode);
        dest.writeString(channel);
    }

    /**
     * Returns 0 because only strings and an int are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return 0;
    }

    @Override
    public String toString() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "UserInfo{" +
                "cpCode='" + cpCode + '\'' +
                ", userId='" + userId + '\'' +
                ", name='" + name + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", phone='" + phone + '\'' +
                ", employeeNo='" + employeeNo + '\'' +
                ", duty='" + duty + '\'' +
                ", city='" + city + '\'' +
                ", company='" + company + '\'' +
                ", company_type=" + companyType +
                ", work_station='" + workStation + '\'' +
                ", authCode='" + authCode + '\'' +
                ", orgCode='" + orgCode + '\'' +
                ", channel='" + channel + '\'' +
                '}';
    }
}
