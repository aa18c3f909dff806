package com.brivitro.zto_hand_data_center.db;

import java.util.Date;

/**
 * 发件扫描记录（表 HAND_TO_SEND，见 HandToSendDao）
 */
public class HandToSend {
    private Long Id;
    private String Bill_code;
    private String Handler_id;
    private String Site_id;
    private Date Scan_time;
    private String Real_name;
    private String Emp_code;
    private String Car_sign;
    private String Class_num;
    private String Good_name;
    private String ExpressStatus;
    private String Third_code;
    private String VasJson;
    private String BagNumber;
    private String TagInfo;
    private String Lat;
    private String Lng;
    private String StationCode;
    private String Address;
    private String StationName;
    private String StationId;
    private String ComCode;

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getBill_code() {
        return Bill_code;
    }

    public void setBill_code(String Bill_code) {
        this.Bill_code = Bill_code;
    }

    public String getHandler_id() {
        return Handler_id;
    }

    public void setHandler_id(String Handler_id) {
        this.Handler_id = Handler_id;
    }

    public String getSite_id() {
        return Site_id;
    }

    public void setSite_id(String Site_id) {
        this.Site_id = Site_id;
    }

    public Date getScan_time() {
        return Scan_time;
    }

    public void setScan_time(Date Scan_time) {
        this.Scan_time = Scan_time;
    }

    public String getReal_name() {
        return Real_name;
    }

    public void setReal_name(String Real_name) {
        this.Real_name = Real_name;
    }

    public String getEmp_code() {
        return Emp_code;
    }

    public void setEmp_code(String Emp_code) {
        this.Emp_code = Emp_code;
    }

    public String getCar_sign() {
        return Car_sign;
    }

    public void setCar_sign(String Car_sign) {
        this.Car_sign = Car_sign;
    }

    public String getClass_num() {
        return Class_num;
    }

    public void setClass_num(String Class_num) {
        this.Class_num = Class_num;
    }

    public String getGood_name() {
        return Good_name;
    }

    public void setGood_name(String Good_name) {
        this.Good_name = Good_name;
    }

    public String getExpressStatus() {
        return ExpressStatus;
    }

    public void setExpressStatus(String ExpressStatus) {
        this.ExpressStatus = ExpressStatus;
    }

    public String getThird_code() {
        return Third_code;
    }

    public void setThird_code(String Third_code) {
        this.Third_code = Third_code;
    }

    public String getVasJson() {
        return VasJson;
    }

    public void setVasJson(String VasJson) {
        this.VasJson = VasJson;
    }

    public String getBagNumber() {
        return BagNumber;
    }

    public void setBagNumber(String BagNumber) {
        this.BagNumber = BagNumber;
    }

    public String getTagInfo() {
        return TagInfo;
    }

    public void setTagInfo(String TagInfo) {
        this.TagInfo = TagInfo;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String Lat) {
        this.Lat = Lat;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String Lng) {
        this.Lng = Lng;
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
}
