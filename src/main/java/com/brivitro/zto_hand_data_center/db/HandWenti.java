package com.brivitro.zto_hand_data_center.db;

import java.util.Date;

/**
 * 问题件登记记录（表 HAND_WENTI，见 HandWentiDao）
 */
public class HandWenti {
    private Long Id;
    private String YD_number;
    private String Scanner_Id;
    private String SiteId;
    private Date Scan_Time;
    private String Lng;
    private String Lat;
    private String Wenti_name;
    private String Wenti_number;
    private String Wenti_type;
    private String Wenti_detail;
    private String Wenti_img_uri;
    private String ProblemTypeUserInputType;
    private boolean IsNeedPhoto;
    private String ProblemReasonId;
    private int ProblemReasonType;
    private int CheckStatus;
    private String Failreason;
    private String ProblemData;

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

    public String getWenti_name() {
        return Wenti_name;
    }

    public void setWenti_name(String Wenti_name) {
        this.Wenti_name = Wenti_name;
    }

    public String getWenti_number() {
        return Wenti_number;
    }

    public void setWenti_number(String Wenti_number) {
        this.Wenti_number = Wenti_number;
    }

    public String getWenti_type() {
        return Wenti_type;
    }

    public void setWenti_type(String Wenti_type) {
        this.Wenti_type = Wenti_type;
    }

    public String getWenti_detail() {
        return Wenti_detail;
    }

    public void setWenti_detail(String Wenti_detail) {
        this.Wenti_detail = Wenti_detail;
    }

    public String getWenti_img_uri() {
        return Wenti_img_uri;
    }

    public void setWenti_img_uri(String Wenti_img_uri) {
        this.Wenti_img_uri = Wenti_img_uri;
    }

    public String getProblemTypeUserInputType() {
        return ProblemTypeUserInputType;
    }

    public void setProblemTypeUserInputType(String ProblemTypeUserInputType) {
        this.ProblemTypeUserInputType = ProblemTypeUserInputType;
    }

    public boolean getIsNeedPhoto() {
        return IsNeedPhoto;
    }

    public void setIsNeedPhoto(boolean IsNeedPhoto) {
        this.IsNeedPhoto = IsNeedPhoto;
    }

    public String getProblemReasonId() {
        return ProblemReasonId;
    }

    public void setProblemReasonId(String ProblemReasonId) {
        this.ProblemReasonId = ProblemReasonId;
    }

    public int getProblemReasonType() {
        return ProblemReasonType;
    }

    public void setProblemReasonType(int ProblemReasonType) {
        this.ProblemReasonType = ProblemReasonType;
    }

    public int getCheckStatus() {
        return CheckStatus;
    }

    public void setCheckStatus(int CheckStatus) {
        this.CheckStatus = CheckStatus;
    }

    public String getFailreason() {
        return Failreason;
    }

    public void setFailreason(String Failreason) {
        this.Failreason = Failreason;
    }

    public String getProblemData() {
        return ProblemData;
    }

    public void setProblemData(String ProblemData) {
        this.ProblemData = ProblemData;
    }
}
