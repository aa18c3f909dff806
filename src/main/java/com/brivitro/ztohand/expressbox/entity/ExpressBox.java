package com.brivitro.ztohand.expressbox.entity;

import java.io.Serializable;

/**
 * 一个快递柜：楼宇名、编号、地址、经纬度、大中小格口空余数、柜型（1 带格口明细）、地图上是否选中
 */
public class ExpressBox implements Serializable {

    private String edCode;
    private String bulidingName;
    private String address;
    private String latitude;
    private String longitude;
    private int bigBoxCount;
    private int middleBoxCount;
    private int smallBoxCount;
    private int hallType;
    private boolean select;

    public String getEdCode() {
        return edCode;
    }

    public void setEdCode(String edCode) {
        this.edCode = edCode;
    }

    public String getBulidingName() {
        return bulidingName;
    }

    public void setBulidingName(String bulidingName) {
        this.bulidingName = bulidingName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getBigBoxCount() {
        return bigBoxCount;
    }

    public void setBigBoxCount(int bigBoxCount) {
        this.bigBoxCount = bigBoxCount;
    }

    public int getMiddleBoxCount() {
        return middleBoxCount;
    }

    public void setMiddleBoxCount(int middleBoxCount) {
        this.middleBoxCount = middleBoxCount;
    }

    public int getSmallBoxCount() {
        return smallBoxCount;
    }

    public void setSmallBoxCount(int smallBoxCount) {
        this.smallBoxCount = smallBoxCount;
    }

    public int getHallType() {
        return hallType;
    }

    public void setHallType(int hallType) {
        this.hallType = hallType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
