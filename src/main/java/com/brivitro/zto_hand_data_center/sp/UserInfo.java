package com.brivitro.zto_hand_data_center.sp;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 当前登录用户的基本信息（由在线 User 转换而来，见 ShareManager.getUserInfo）
 */
public class UserInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;
    /** verifyStatus 为此值表示已完成真人认证 */
    public static final int VERIFY_STATUS_DONE = 1;

    private String city;
    private String mobile;
    private String cityId;
    private String empCode;
    private boolean ifRealName;
    private int verifyStatus;
    private String siteName;
    private String siteCode;
    private String provinceId;
    private String province;
    private String mobileSn;
    private String realType;
    private String realName;
    private String nickName;
    private String county;
    private String disableAfter;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public boolean getIfRealName() {
        return ifRealName;
    }

    public void setIfRealName(boolean ifRealName) {
        this.ifRealName = ifRealName;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getMobileSn() {
        return mobileSn;
    }

    public void setMobileSn(String mobileSn) {
        this.mobileSn = mobileSn;
    }

    public String getRealType() {
        return realType;
    }

    public void setRealType(String realType) {
        this.realType = realType;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDisableAfter() {
        return disableAfter;
    }

    public void setDisableAfter(String disableAfter) {
        this.disableAfter = disableAfter;
    }

    /**
     * 是否已完成真人认证
     */
    public boolean isDoneRealPerson() {
        return verifyStatus == VERIFY_STATUS_DONE;
    }

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        city = in.readString();
        mobile = in.readString();
        cityId = in.readString();
        empCode = in.readString();
        ifRealName = in.readByte() != 0;
        verifyStatus = in.readInt();
        siteName = in.readString();
        siteCode = in.readString();
        provinceId = in.readString();
        province = in.readString();
        mobileSn = in.readString();
        realType = in.readString();
        realName = in.readString();
        nickName = in.readString();
        county = in.readString();
        disableAfter = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(mobile);
        dest.writeString(cityId);
        dest.writeString(empCode);
        dest.writeByte((byte) (ifRealName ? 1 : 0));
        dest.writeInt(verifyStatus);
        dest.writeString(siteName);
        dest.writeString(siteCode);
        dest.writeString(provinceId);
        dest.writeString(province);
        dest.writeString(mobileSn);
        dest.writeString(realType);
        dest.writeString(realName);
        dest.writeString(nickName);
        dest.writeString(county);
        dest.writeString(disableAfter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
