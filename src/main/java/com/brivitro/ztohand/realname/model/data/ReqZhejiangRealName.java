/*
 * Request combining one sender with a list of ZheJiangItemBean receivers. The sender part covers
 * mobile, ID number and type, ID photo, send time, coordinates and employee code. Every string
 * starts empty and the list starts as an empty ArrayList, so receivers can be added through
 * getReceivers without calling setReceivers.
 */
package com.brivitro.ztohand.realname.model.data;


import java.util.ArrayList;
import java.util.List;

public class ReqZhejiangRealName {

    private String senderMobile     = "";
    private String senderIdNumber   = "";
    /**
     * Send time is a plain string; no format is imposed here.
     */
    private String sendTime         = "";
    private String idType           = "";
    private String idPhoto          = "";
    /**
     * Coordinates are strings under capitalised field names, as in RealNameBean.
     */
    private String Latitude         = "";
    private String Longitude        = "";
    private String empCode          = "";

    /**
     * getReceivers hands out this same list, so additions by callers change the request.
     * setReceivers replaces it and may leave it null.
     */
    private List<ZheJiangItemBean> receivers    = new ArrayList<>();

    public String getEmpCode() {
        return empCode;
    }

    public String getIdPhoto() {
        return idPhoto;
    }

    public String getIdType() {
        return idType;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public List<ZheJiangItemBean> getReceivers() {
        return receivers;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSenderIdNumber() {
        return senderIdNumber;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setIdPhoto(String idPhoto) {
        this.idPhoto = idPhoto;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setLatitude(String latitude) {
        this.Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.Longitude = longitude;
    }

    public void setReceivers(List<ZheJiangItemBean> receivers) {
        this.receivers = receivers;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSenderIdNumber(String senderIdNumber) {
        this.senderIdNumber = senderIdNumber;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }
}
