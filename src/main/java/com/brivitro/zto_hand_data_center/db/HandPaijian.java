package com.brivitro.zto_hand_data_center.db;

import java.util.Date;

/**
 * 派件扫描记录（表 HAND_PAIJIAN，见 HandPaijianDao）
 */
public class HandPaijian {
    private Long Id;
    private String YD_number;
    private String Scanner_Id;
    private String SiteId;
    private Date Scan_Time;
    private String Lng;
    private String Lat;
    private String Paijianren_Id;
    private String Realname;
    private String SanDuanMa;
    private String BagNumber;
    private String StationCode;
    private String Address;
    private String StationName;
    private String StationId;
    private String ComCode;
    private String VasJson;
    private String TagInfo;
    private String ExpressStatus;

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

    public String getPaijianren_Id() {
        return Paijianren_Id;
    }

    public void setPaijianren_Id(String Paijianren_Id) {
        this.Paijianren_Id = Paijianren_Id;
    }

    public String getRealname() {
        return Realname;
    }

    public void setRealname(String Realname) {
        this.Realname = Realname;
    }

    public String getSanDuanMa() {
        return SanDuanMa;
    }

    public void setSanDuanMa(String SanDuanMa) {
        this.SanDuanMa = SanDuanMa;
    }

    public String getBagNumber() {
        return BagNumber;
    }

    public void setBagNumber(String BagNumber) {
        this.BagNumber = BagNumber;
    }

    public String getStationCode() {
        return StationCode;
    }

    public void setStationCode(String StationCode) {
        this.StationCode = StationCode;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String StationName) {
        this.StationName = StationName;
    }

    public String getStationId() {
        return StationId;
    }

    public void setStationId(String StationId) {
        this.StationId = StationId;
    }

    public String getComCode() {
        return ComCode;
    }

    public void setComCode(String ComCode) {
        this.ComCode = ComCode;
    }

    public String getVasJson() {
        return VasJson;
    }

    public void setVasJson(String VasJson) {
        this.VasJson = VasJson;
    }

    public String getTagInfo() {
        return TagInfo;
    }

    public void setTagInfo(String TagInfo) {
        this.TagInfo = TagInfo;
    }

    public String getExpressStatus() {
        return ExpressStatus;
    }

    public void setExpressStatus(String ExpressStatus) {
        this.ExpressStatus = ExpressStatus;
    }
}
