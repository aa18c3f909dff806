package com.brivitro.ztohand.realname.model.data;

import com.security.inner.enhance.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Sender details with the list of receivers. Each string field starts empty and can only become
 * null through a setter.
 */
public class ReqZhejiangRealName {

    private String senderMobile     = "";
    private String senderIdNumber   = "";
    private String sendTime         = "";
    private String idType           = "";
    private String idPhoto          = "";
    /**
     * Latitude and Longitude are strings here, as in RealNameBean.
     */
    private String Latitude         = "";
    private String Longitude        = "";
    private String empCode          = "";

    /**
     * receivers starts as an empty list, so items can be added directly. setReceivers may swap in
     * another list or null.
     */
    private List<ZheJiangItemBean> receivers    = new ArrayList<>();

    public String getEmpCode() {
        return (String) x.l(83886480, this);
    }

    public String getIdPhoto() {
        return (String) x.l(83886481, this);
    }

    public String getIdType() {
        return (String) x.l(83886482, this);
    }

    public String getLatitude() {
        return (String) x.l(83886483, this);
    }

    public String getLongitude() {
        return (String) x.l(83886484, this);
    }

    public List<ZheJiangItemBean> getReceivers() {
        return (List) x.l(83886485, this);
    }

    public String getSendTime() {
        return (String) x.l(83886486, this);
    }

    public String getSenderIdNumber() {
        return (String) x.l(83886487, this);
    }

    public String getSenderMobile() {
        return (String) x.l(83886488, this);
    }

    public void setEmpCode(String empCode) {
        x.v(83886489, this, empCode);
    }

    public void setIdPhoto(String idPhoto) {
        x.v(83886490, this, idPhoto);
    }

    public void setIdType(String idType) {
        x.v(83886491, this, idType);
    }

    public void setLatitude(String latitude) {
        x.v(83886492, this, latitude);
    }

    public void setLongitude(String longitude) {
        x.v(83886493, this, longitude);
    }

    public void setReceivers(List<ZheJiangItemBean> receivers) {
        x.v(83886494, this, receivers);
    }

    public void setSendTime(String sendTime) {
        x.v(83886495, this, sendTime);
    }

    public void setSenderIdNumber(String senderIdNumber) {
        x.v(83886496, this, senderIdNumber);
    }

    public void setSenderMobile(String senderMobile) {
        x.v(83886497, this, senderMobile);
    }
}
