/*
 * Plain data holder for a sender record filled in from a scan. It carries the sender's identity
 * and ID-card fields, the sender's address split into levels, and a separate set of receiver
 * fields. Every field starts as an empty string and has one plain getter and setter, with no
 * validation or cross-field checks.
 */
package com.brivitro.ztohand.realname.model.data;


public class RspSenderInfoBeanByScan {


    /**
     * Identity fields run from here down to real_name. None of them is checked against another, so
     * a cert_no can be stored with any cert_type_value.
     */
    private String cert_type_value = "";
    private String cert_no = "";//身份证号
    private String sex = "";
    private String nationality = "";//民族
    private String cardAddress = "";//身份证地址
    private String avatar = "";
    private String user_id = "";
    private String mobile = "";
    private String real_name = "";
    /**
     * The sender's address runs from the largest unit down to the detail line: province, city,
     * area, town, detail. Callers must join them themselves; nothing here builds a full address.
     */
    private String province = "";
    private String city = "";
    private String area = "";//发件人所在区
    private String town = "";//发件人所在街道
    private String detail = "";//详细地址
    /**
     * The receiver fields are independent of the sender fields above and use different names for
     * their parts: District here against area for the sender, and one receiverAddress line with no
     * town or detail split.
     */
    private String receiverName = "";
    private String receiverPhone = "";
    private String receiverProvince = "";
    private String receiverCity = "";
    private String receiverDistrict = "";
    private String receiverAddress = "";


    public String getArea() {
        return area;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCardAddress() {
        return cardAddress;
    }

    public String getCert_no() {
        return cert_no;
    }

    public String getCert_type_value() {
        return cert_type_value;
    }

    public String getCity() {
        return city;
    }

    public String getDetail() {
        return detail;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNationality() {
        return nationality;
    }

    public String getProvince() {
        return province;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public String getReceiverDistrict() {
        return receiverDistrict;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public String getSex() {
        return sex;
    }

    public String getTown() {
        return town;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Setters take the value as given. Passing null replaces the "" default, so getters can then
     * return null.
     */
    public void setArea(String area) {
        this.area = area;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCardAddress(String cardAddress) {
        this.cardAddress = cardAddress;
    }

    public void setCert_no(String cert_no) {
        this.cert_no = cert_no;
    }

    public void setCert_type_value(String cert_type_value) {
        this.cert_type_value = cert_type_value;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public void setReceiverDistrict(String receiverDistrict) {
        this.receiverDistrict = receiverDistrict;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setReceiverProvince(String receiverProvince) {
        this.receiverProvince = receiverProvince;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
