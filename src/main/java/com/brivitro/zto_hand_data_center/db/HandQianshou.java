package com.brivitro.zto_hand_data_center.db;

import java.util.Date;

/**
 * 签收扫描记录（表 HAND_QIANSHOU，见 HandQianshouDao）
 */
public class HandQianshou {
    private Long Id;
    private String YD_number;
    private String Scanner_Id;
    private String SiteId;
    private Date Scan_Time;
    private String Lng;
    private String Lat;
    private String Qianshou_Type;
    private String Qianshouren;
    private String Qianshouren_code;
    private String SignImg;
    private String SignData;
    private String ValueAddedJson;

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getYD_number() {
        return YD_number;
    }

    public void setYD_number(String YD_number) {
        this.YD_number = YD_number;
    }

    public String getScanner_Id() {
        return Scanner_Id;
    }

    public void setScanner_Id(String Scanner_Id) {
        this.Scanner_Id = Scanner_Id;
    }

    public String getSiteId() {
        return SiteId;
    }

    public void setSiteId(String SiteId) {
        this.SiteId = SiteId;
    }

    public Date getScan_Time() {
        return Scan_Time;
    }

    public void setScan_Time(Date Scan_Time) {
        this.Scan_Time = Scan_Time;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String Lng) {
        this.Lng = Lng;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String Lat) {
        this.Lat = Lat;
    }

    public String getQianshou_Type() {
        return Qianshou_Type;
    }

    public void setQianshou_Type(String Qianshou_Type) {
        this.Qianshou_Type = Qianshou_Type;
    }

    public String getQianshouren() {
        return Qianshouren;
    }

    public void setQianshouren(String Qianshouren) {
        this.Qianshouren = Qianshouren;
    }

    public String getQianshouren_code() {
        return Qianshouren_code;
    }

    public void setQianshouren_code(String Qianshouren_code) {
        this.Qianshouren_code = Qianshouren_code;
    }

    public String getSignImg() {
        return SignImg;
    }

    public void setSignImg(String SignImg) {
        this.SignImg = SignImg;
    }

    public String getSignData() {
        return SignData;
    }

    public void setSignData(String SignData) {
        this.SignData = SignData;
    }

    public String getValueAddedJson() {
        return ValueAddedJson;
    }

    public void setValueAddedJson(String ValueAddedJson) {
        this.ValueAddedJson = ValueAddedJson;
    }
}
