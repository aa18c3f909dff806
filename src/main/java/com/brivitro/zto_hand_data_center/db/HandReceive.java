package com.brivitro.zto_hand_data_center.db;

import java.util.Date;

/**
 * 收件扫描记录（表 HAND_RECEIVE，见 HandReceiveDao）
 */
public class HandReceive {
    private Long Id;
    private String YD_number;
    private String Scanner_Id;
    private String SiteId;
    private Date Scan_Time;
    private String Lng;
    private String Lat;
    private String ReceiverId;
    private String Realname;
    private String Weight;
    private boolean IsWeight;
    private String ExpressStatus;
    private String VasJson;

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

    public String getReceiverId() {
        return ReceiverId;
    }

    public void setReceiverId(String ReceiverId) {
        this.ReceiverId = ReceiverId;
    }

    public String getRealname() {
        return Realname;
    }

    public void setRealname(String Realname) {
        this.Realname = Realname;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String Weight) {
        this.Weight = Weight;
    }

    /**
     * 重量（kg）
     */
    public void setWeight(float weight) {
        this.Weight = String.valueOf(weight);
    }

    public boolean getIsWeight() {
        return IsWeight;
    }

    public void setIsWeight(boolean IsWeight) {
        this.IsWeight = IsWeight;
    }

    public String getExpressStatus() {
        return ExpressStatus;
    }

    public void setExpressStatus(String ExpressStatus) {
        this.ExpressStatus = ExpressStatus;
    }

    public String getVasJson() {
        return VasJson;
    }

    public void setVasJson(String VasJson) {
        this.VasJson = VasJson;
    }
}
