package com.milavan.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A party of an order (sender or receiver): name, phone and address, its position, and the
 * Alipay privacy number ("tiny phone") the courier calls instead of the real phone, which works
 * until it expires.
 */
public class Custom implements Parcelable {
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "phone")
    private String phone;
    @JSONField(name = "ali_phone_no")
    private String aliPhoneNo;
    @JSONField(name = "ali_phone_expire_time")
    private long aliPhoneExpireTime;
    @JSONField(name = "prov_name")
    private String provName;
    @JSONField(name = "city_name")
    private String cityName;
    @JSONField(name = "area_name")
    private String areaName;
    @JSONField(name = "address")
    private String address;
    @JSONField(name = "latitude")
    private double latitude;
    @JSONField(name = "longitude")
    private double longitude;

    public Custom() {
    }

    protected Custom(Parcel in) {
        name = in.readString();
        phone = in.readString();
        aliPhoneNo = in.readString();
        aliPhoneExpireTime = in.readLong();
        provName = in.readString();
        cityName = in.readString();
        areaName = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public static final Creator<Custom> CREATOR = new Creator<Custom>() {
        @Override
        public Custom createFromParcel(Parcel in) {
            return new Custom(in);
        }

        @Override
        public Custom[] newArray(int size) {
            return new Custom[size];
        }
    };

    /** The privacy number is there and not expired (no expiry time: it does not expire). */
    @JSONField(serialize = false)
    public boolean isAliTinyPhoneValid() {
        return !TextUtils.isEmpty(aliPhoneNo)
                && (aliPhoneExpireTime <= 0 || System.currentTimeMillis() < aliPhoneExpireTime);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAliPhoneNo() {
        return aliPhoneNo;
    }

    public void setAliPhoneNo(String aliPhoneNo) {
        this.aliPhoneNo = aliPhoneNo;
    }

    public long getAliPhoneExpireTime() {
        return aliPhoneExpireTime;
    }

    public void setAliPhoneExpireTime(long aliPhoneExpireTime) {
        this.aliPhoneExpireTime = aliPhoneExpireTime;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(aliPhoneNo);
        dest.writeLong(aliPhoneExpireTime);
        dest.writeString(provName);
        dest.writeString(cityName);
        dest.writeString(areaName);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
