/*
 * Holds one sender real-name record: employee and user identifiers, check date and method, ID
 * type, number and photo, sender name, sex and mobile, addresses and coordinates. It also offers
 * static helpers that mask an ID number, name or mobile with asterisks. The masking helpers share
 * secureString, which replaces characters in a half-open index range and returns the input
 * unchanged when that range is unusable. isHangZhou combines the stored flag with a SwitchConfig
 * switch, so its result can change at run time without any setter call. String fields default to
 * empty text except checkMethod, userType, typeOfId and typeOfIdName, and sendAddress defaults to
 * null.
 */
package com.brivitro.ztohand.realname.model.data;

import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;
import com.brivitro.ztohand.config.SwitchConfig;

import java.io.Serializable;

public class RealNameBean implements Serializable {

    /**
     * Masks the middle of an ID number. For more than 10 characters, indices 6 up to length-4
     * become '*', keeping six leading and four trailing characters; an 18-character number
     * therefore has 8 masked. For 10 or fewer, indices 1 up to length-1 are masked, so "12345"
     * becomes "1***5".
     */
    public static String getSecureIdentityCard(String cardCode) {
        if (cardCode == null || cardCode.length() <= 10) {
            // Null gives the range 1..0 and comes back as null. Empty, one- or two-character input
            // also fails the start >= end check and is returned unchanged.
            return secureString(cardCode, 1, cardCode == null ? 0 : cardCode.length() - 1);
        }
        return secureString(cardCode, 6, cardCode.length() - 4);
    }

    /**
     * Writes '*' at indices start (inclusive) to end (exclusive) on a StringBuilder copy, leaving
     * src untouched. Returns src as is when it is null, start is negative, the range is empty or
     * reversed, or end runs past the length. Callers can therefore pass loose bounds without
     * hitting StringIndexOutOfBoundsException.
     */
    private static String secureString(String src, int start, int end) {
        if (src == null || start < 0 || start >= end || end > src.length()) {
            return src;
        }
        StringBuilder builder = new StringBuilder(src);
        for (int i = start; i < end; i++) {
            builder.setCharAt(i, '*');
        }
        return builder.toString();
    }

    private static final String encodedStrings = "~Kg==~LCBMYXRpdHVkZT0n~LCBMb25naXR1ZGU9Jw==~LCBhZGRyZXNzPSc=~LCBheWRDb2RlPSc=~LCBheWRVc2VySWQ9Jw==~LCBjaGVja0RhdGU9Jw==~LCBjaGVja01ldGhvZD0n~LCBlbXBJZD0n~LCBoYW5kSW1nVXJsPSc=~LCBpZFBob3RvPSc=~LCBpc0hhbmdaaG91PQ==~LCBudW1iZXJPZklkPSc=~LCBzZW5kQWRkcmVzcz0=~LCBzZW5kU2V4PSc=~LCBzZW5kZXJNb2JpbGU9Jw==~LCBzZW5kZXJOYW1lPSc=~LCB0eXBlT2ZJZD0n~LCB0eXBlT2ZJZE5hbWU9Jw==~LCB1c2VySWQ9Jw==~LCB1c2VyVHlwZT0n~MDE=~UmVhbE5hbWVCZWFue2VtcENvZGU9Jw==~aGFuZ3pob3VfY29udmVydF9jb3VudHJ5X2NsaWVudF9zd2l0Y2g=~";

    private String empCode = "";
    private String empId = "";
    private String checkDate = "";
    private String checkMethod = "01";
    private String userId = "";
    private String userType = "1";
    private String typeOfId = "01";
    /**
     * Default display name that goes with the default typeOfId "01". setTypeOfId never updates it,
     * so a caller changing the ID type must also call setTypeOfIdName.
     */
    private String typeOfIdName = "居民身份证";
    private String senderName = "";
    private String handImgUrl = "";
    private String sendSex = "";
    private String senderMobile = "";
    private String numberOfId = "";
    /**
     * No default, so getSendAddress returns null until set, and toString then prints "null".
     */
    private SelectAdrResult sendAddress;
    private String idPhoto = "";
    private String address = "";
    /**
     * Coordinates are kept as strings, empty by default, under capitalised field names behind
     * getLatitude/getLongitude.
     */
    private String Latitude = "";
    private String Longitude = "";
    private String aydCode = "";
    private String aydUserId = "";
    /**
     * Raw flag only; read it through isHangZhou, which also consults SwitchConfig.
     */
    private boolean isHangZhou = false;

    public String getAddress() {
        return address;
    }

    public String getAydCode() {
        return aydCode;
    }

    public String getAydUserId() {
        return aydUserId;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getCheckMethod() {
        return checkMethod;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getEmpId() {
        return empId;
    }

    public String getHandImgUrl() {
        return handImgUrl;
    }

    public String getIdPhoto() {
        return idPhoto;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getNumberOfId() {
        return numberOfId;
    }

    public SelectAdrResult getSendAddress() {
        return sendAddress;
    }

    public String getSendSex() {
        return sendSex;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getTypeOfId() {
        return typeOfId;
    }

    public String getTypeOfIdName() {
        return typeOfIdName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * True only when the stored flag is set and the SwitchConfig switch
     * hangzhouConvertCountryClientSwitch is off. The flag is tested first, so the config singleton
     * is not queried when the flag is false.
     */
    public boolean isHangZhou() {
        return isHangZhou && !SwitchConfig.getInstance().getSwitch(SwitchConfig.hangzhouConvertCountryClientSwitch);
    }

    /**
     * Calls "01".equals(typeOfId) rather than the reverse, so a null typeOfId yields false instead
     * of throwing.
     */
    public boolean isIDCard() {
        return "01".equals(typeOfId);
    }

    /**
     * Uses exactly the isIDCard test, so OCR use follows the ID type being "01".
     */
    public boolean isUseOCR() {
        return isIDCard();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAydCode(String aydCode) {
        this.aydCode = aydCode;
    }

    public void setAydUserId(String aydUserId) {
        this.aydUserId = aydUserId;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public void setCheckMethod(String checkMethod) {
        this.checkMethod = checkMethod;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setHandImgUrl(String handImgUrl) {
        this.handImgUrl = handImgUrl;
    }

    public void setHangZhou(boolean hangZhou) {
        this.isHangZhou = hangZhou;
    }

    public void setIdPhoto(String idPhoto) {
        this.idPhoto = idPhoto;
    }

    public void setLatitude(String latitude) {
        this.Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.Longitude = longitude;
    }

    public void setNumberOfId(String numberOfId) {
        this.numberOfId = numberOfId;
    }

    public void setSendAddress(SelectAdrResult sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setSendSex(String sendSex) {
        this.sendSex = sendSex;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setTypeOfId(String typeOfId) {
        this.typeOfId = typeOfId;
    }

    public void setTypeOfIdName(String typeOfIdName) {
        this.typeOfIdName = typeOfIdName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        // Prints raw values, meaning the ID number, name and mobile without the masking helpers,
        // and the stored isHangZhou flag rather than the switched isHangZhou() result.
        return "RealNameBean{empCode='" + empCode + '\'' +
                ", empId='" + empId + '\'' +
                ", checkDate='" + checkDate + '\'' +
                ", checkMethod='" + checkMethod + '\'' +
                ", userId='" + userId + '\'' +
                ", userType='" + userType + '\'' +
                ", typeOfId='" + typeOfId + '\'' +
                ", typeOfIdName='" + typeOfIdName + '\'' +
                ", senderName='" + senderName + '\'' +
                ", handImgUrl='" + handImgUrl + '\'' +
                ", sendSex='" + sendSex + '\'' +
                ", senderMobile='" + senderMobile + '\'' +
                ", numberOfId='" + numberOfId + '\'' +
                ", sendAddress=" + sendAddress +
                ", idPhoto='" + idPhoto + '\'' +
                ", address='" + address + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", aydCode='" + aydCode + '\'' +
                ", aydUserId='" + aydUserId + '\'' +
                ", isHangZhou=" + isHangZhou +
                '}';
    }

    /**
     * Keeps only the first character and masks the rest, so "Alice" becomes "A****". An empty or
     * one-character name is returned unchanged because the range is empty.
     */
    public static String getSecureName(String userName) {
        return secureString(userName, 1, userName == null ? 0 : userName.length());
    }

    /**
     * Masks indices 3 to 6, so "12345678901" becomes "123****8901". end is capped at the length,
     * so a 5-character value masks only indices 3 and 4, and three characters or fewer come back
     * unchanged.
     */
    public static String getSecureMobile(String userMobile) {
        return secureString(userMobile, 3, userMobile == null ? 0 : Math.min(7, userMobile.length()));
    }
}
