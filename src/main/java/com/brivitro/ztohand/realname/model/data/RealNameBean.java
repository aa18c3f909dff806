package com.brivitro.ztohand.realname.model.data;

import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;
import com.security.inner.enhance.x;

import java.io.Serializable;

/**
 * Sender real-name record. Because it is Serializable, every field must stay Serializable or
 * transient. sendAddress is the only field that is not a String or boolean.
 */
public class RealNameBean implements Serializable {

    /**
     * getSecureIdentityCard, getSecureName and getSecureMobile are static and use only their
     * argument, never instance state.
     */
    public static String getSecureIdentityCard(String cardCode) {
        return (String) x.l(83886397, cardCode);
    }

    private static String secureString(String src, int start, int end) {
        return (String) x.l(83886400, src, start, end);
    }

    private static final String encodedStrings = "~Kg==~LCBMYXRpdHVkZT0n~LCBMb25naXR1ZGU9Jw==~LCBhZGRyZXNzPSc=~LCBheWRDb2RlPSc=~LCBheWRVc2VySWQ9Jw==~LCBjaGVja0RhdGU9Jw==~LCBjaGVja01ldGhvZD0n~LCBlbXBJZD0n~LCBoYW5kSW1nVXJsPSc=~LCBpZFBob3RvPSc=~LCBpc0hhbmdaaG91PQ==~LCBudW1iZXJPZklkPSc=~LCBzZW5kQWRkcmVzcz0=~LCBzZW5kU2V4PSc=~LCBzZW5kZXJNb2JpbGU9Jw==~LCBzZW5kZXJOYW1lPSc=~LCB0eXBlT2ZJZD0n~LCB0eXBlT2ZJZE5hbWU9Jw==~LCB1c2VySWQ9Jw==~LCB1c2VyVHlwZT0n~MDE=~UmVhbE5hbWVCZWFue2VtcENvZGU9Jw==~aGFuZ3pob3VfY29udmVydF9jb3VudHJ5X2NsaWVudF9zd2l0Y2g=~";

    private String empCode = "";
    private String empId = "";
    private String checkDate = "";
    /**
     * The defaults "01" for checkMethod and "1" for userType are the same as in
     * BindBillCodeWithCountryRealName.
     */
    private String checkMethod = "01";
    private String userId = "";
    private String userType = "1";
    /**
     * typeOfId "01" and typeOfIdName "居民身份证" (resident identity card) are defaults meant to
     * describe the same ID type. Change them together so the code and its label agree.
     */
    private String typeOfId = "01";
    private String typeOfIdName = "居民身份证";
    private String senderName = "";
    private String handImgUrl = "";
    private String sendSex = "";
    private String senderMobile = "";
    private String numberOfId = "";
    /**
     * sendAddress has no default and is null until set. Serializing the bean while it is non-null
     * needs SelectAdrResult to be Serializable, or writeObject throws NotSerializableException.
     */
    private SelectAdrResult sendAddress;
    private String idPhoto = "";
    private String address = "";
    /**
     * Latitude and Longitude are held as strings and default to empty, not to zero.
     */
    private String Latitude = "";
    private String Longitude = "";
    private String aydCode = "";
    private String aydUserId = "";
    /**
     * isHangZhou defaults to false. Its accessors follow the boolean bean pattern: isHangZhou to
     * read, setHangZhou to write.
     */
    private boolean isHangZhou = false;

    public String getAddress() {
        return (String) x.l(83886401, this);
    }

    public String getAydCode() {
        return (String) x.l(83886402, this);
    }

    public String getAydUserId() {
        return (String) x.l(83886403, this);
    }

    public String getCheckDate() {
        return (String) x.l(83886404, this);
    }

    public String getCheckMethod() {
        return (String) x.l(83886405, this);
    }

    public String getEmpCode() {
        return (String) x.l(83886406, this);
    }

    public String getEmpId() {
        return (String) x.l(83886407, this);
    }

    public String getHandImgUrl() {
        return (String) x.l(83886408, this);
    }

    public String getIdPhoto() {
        return (String) x.l(83886409, this);
    }

    public String getLatitude() {
        return (String) x.l(83886410, this);
    }

    public String getLongitude() {
        return (String) x.l(83886411, this);
    }

    public String getNumberOfId() {
        return (String) x.l(83886412, this);
    }

    public SelectAdrResult getSendAddress() {
        return (SelectAdrResult) x.l(83886413, this);
    }

    public String getSendSex() {
        return (String) x.l(83886414, this);
    }

    public String getSenderMobile() {
        return (String) x.l(83886415, this);
    }

    public String getSenderName() {
        return (String) x.l(83886416, this);
    }

    public String getTypeOfId() {
        return (String) x.l(83886417, this);
    }

    public String getTypeOfIdName() {
        return (String) x.l(83886418, this);
    }

    public String getUserId() {
        return (String) x.l(83886419, this);
    }

    public String getUserType() {
        return (String) x.l(83886420, this);
    }

    public boolean isHangZhou() {
        return x.z(83886421, this);
    }

    /**
     * isIDCard and isUseOCR have no backing field of their own, so their results are derived
     * rather than stored.
     */
    public boolean isIDCard() {
        return x.z(83886422, this);
    }

    public boolean isUseOCR() {
        return x.z(83886423, this);
    }

    public void setAddress(String address) {
        x.v(83886424, this, address);
    }

    public void setAydCode(String aydCode) {
        x.v(83886425, this, aydCode);
    }

    public void setAydUserId(String aydUserId) {
        x.v(83886426, this, aydUserId);
    }

    public void setCheckDate(String checkDate) {
        x.v(83886427, this, checkDate);
    }

    public void setCheckMethod(String checkMethod) {
        x.v(83886428, this, checkMethod);
    }

    public void setEmpCode(String empCode) {
        x.v(83886429, this, empCode);
    }

    public void setEmpId(String empId) {
        x.v(83886430, this, empId);
    }

    public void setHandImgUrl(String handImgUrl) {
        x.v(83886431, this, handImgUrl);
    }

    public void setHangZhou(boolean hangZhou) {
        x.v(83886432, this, hangZhou);
    }

    public void setIdPhoto(String idPhoto) {
        x.v(83886433, this, idPhoto);
    }

    public void setLatitude(String latitude) {
        x.v(83886434, this, latitude);
    }

    public void setLongitude(String longitude) {
        x.v(83886435, this, longitude);
    }

    public void setNumberOfId(String numberOfId) {
        x.v(83886436, this, numberOfId);
    }

    public void setSendAddress(SelectAdrResult sendAddress) {
        x.v(83886437, this, sendAddress);
    }

    public void setSendSex(String sendSex) {
        x.v(83886438, this, sendSex);
    }

    public void setSenderMobile(String senderMobile) {
        x.v(83886439, this, senderMobile);
    }

    public void setSenderName(String senderName) {
        x.v(83886440, this, senderName);
    }

    public void setTypeOfId(String typeOfId) {
        x.v(83886441, this, typeOfId);
    }

    public void setTypeOfIdName(String typeOfIdName) {
        x.v(83886442, this, typeOfIdName);
    }

    public void setUserId(String userId) {
        x.v(83886443, this, userId);
    }

    public void setUserType(String userType) {
        x.v(83886444, this, userType);
    }

    @Override
    public String toString() {
        return (String) x.l(83886445, this);
    }

    public static String getSecureName(String userName) {
        return (String) x.l(83886399, userName);
    }

    public static String getSecureMobile(String userMobile) {
        return (String) x.l(83886398, userMobile);
    }
}
