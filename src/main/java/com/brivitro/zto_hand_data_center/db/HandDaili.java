package com.brivitro.zto_hand_data_center.db;

import java.util.Date;

/**
 * 代理点扫描记录（表 HAND_DAILI，见 HandDailiDao）
 */
public class HandDaili {
    private Long Id;
    private String YD_number;
    private String Scanner_Id;
    private String SiteId;
    private Date Scan_Time;
    private String Lng;
    private String Lat;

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
}
