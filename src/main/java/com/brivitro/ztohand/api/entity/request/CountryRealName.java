package com.brivitro.ztohand.api.entity.request;

/**
 * 实名寄件信息上传（COUNTY_USER_UPLOAD）：寄件人、证件、核验方式与时间、证件照与手持照、寄件地点
 */
public class CountryRealName {
    private String empCode;
    private String senderName;
    private String senderMobile;
    private String typeOfId;
    private String numberOfId;
    private String userType;
    private String checkMethod;
    private String checkDate;
    private String idPhoto;
    private String handImgUrl;
    private String address;
    private String latitude;
    private String longitude;
    private String aydUserId;

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    public void setTypeOfId(String typeOfId) {
        this.typeOfId = typeOfId;
    }

    public void setNumberOfId(String numberOfId) {
        this.numberOfId = numberOfId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setCheckMethod(String checkMethod) {
        this.checkMethod = checkMethod;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public void setIdPhoto(String idPhoto) {
        this.idPhoto = idPhoto;
    }

    public void setHandImgUrl(String handImgUrl) {
        this.handImgUrl = handImgUrl;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setAydUserId(String aydUserId) {
        this.aydUserId = aydUserId;
    }
}
