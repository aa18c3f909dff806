package com.brivitro.ztohand.realname.model.data;

import com.security.inner.enhance.x;

/**
 * Sender and receiver details held together. Every field starts as "", so an unset one reads as
 * empty rather than null. It implements neither Serializable nor Parcelable, so it cannot be put
 * into an Intent or Bundle as it is.
 */
public class RspSenderInfoBeanByScan {


    private String cert_type_value = "";
    /**
     * Holds the number only; cert_type_value says which kind of certificate it is.
     */
    private String cert_no = "";//身份证号
    private String sex = "";
    private String nationality = "";//民族
    private String cardAddress = "";//身份证地址
    private String avatar = "";
    private String user_id = "";
    private String mobile = "";
    private String real_name = "";
    /**
     * The sender address runs province, city, area, town, detail. The receiver side below has
     * province, city, district and address but no town-level field.
     */
    private String province = "";
    private String city = "";
    private String area = "";//发件人所在区
    private String town = "";//发件人所在街道
    private String detail = "";//详细地址
    /**
     * Receiver fields use camelCase while sender fields mix in snake_case names such as cert_no
     * and real_name. Getters and setters follow each spelling, so renaming a field means renaming
     * its pair too.
     */
    private String receiverName = "";
    private String receiverPhone = "";
    private String receiverProvince = "";
    private String receiverCity = "";
    private String receiverDistrict = "";
    private String receiverAddress = "";


    public String getArea() {
        return (String) x.l(83886527, this);
    }

    public String getAvatar() {
        return (String) x.l(83886528, this);
    }

    public String getCardAddress() {
        return (String) x.l(83886529, this);
    }

    public String getCert_no() {
        return (String) x.l(83886530, this);
    }

    public String getCert_type_value() {
        return (String) x.l(83886531, this);
    }

    public String getCity() {
        return (String) x.l(83886532, this);
    }

    public String getDetail() {
        return (String) x.l(83886533, this);
    }

    public String getMobile() {
        return (String) x.l(83886534, this);
    }

    public String getNationality() {
        return (String) x.l(83886535, this);
    }

    public String getProvince() {
        return (String) x.l(83886536, this);
    }

    public String getReal_name() {
        return (String) x.l(83886537, this);
    }

    public String getReceiverAddress() {
        return (String) x.l(83886538, this);
    }

    public String getReceiverCity() {
        return (String) x.l(83886539, this);
    }

    public String getReceiverDistrict() {
        return (String) x.l(83886540, this);
    }

    public String getReceiverName() {
        return (String) x.l(83886541, this);
    }

    public String getReceiverPhone() {
        return (String) x.l(83886542, this);
    }

    public String getReceiverProvince() {
        return (String) x.l(83886543, this);
    }

    public String getSex() {
        return (String) x.l(83886544, this);
    }

    public String getTown() {
        return (String) x.l(83886545, this);
    }

    public String getUser_id() {
        return (String) x.l(83886546, this);
    }

    public void setArea(String area) {
        x.v(83886547, this, area);
    }

    public void setAvatar(String avatar) {
        x.v(83886548, this, avatar);
    }

    public void setCardAddress(String cardAddress) {
        x.v(83886549, this, cardAddress);
    }

    public void setCert_no(String cert_no) {
        x.v(83886550, this, cert_no);
    }

    public void setCert_type_value(String cert_type_value) {
        x.v(83886551, this, cert_type_value);
    }

    public void setCity(String city) {
        x.v(83886552, this, city);
    }

    public void setDetail(String detail) {
        x.v(83886553, this, detail);
    }

    public void setMobile(String mobile) {
        x.v(83886554, this, mobile);
    }

    public void setNationality(String nationality) {
        x.v(83886555, this, nationality);
    }

    public void setProvince(String province) {
        x.v(83886556, this, province);
    }

    public void setReal_name(String real_name) {
        x.v(83886557, this, real_name);
    }

    public void setReceiverAddress(String receiverAddress) {
        x.v(83886558, this, receiverAddress);
    }

    public void setReceiverCity(String receiverCity) {
        x.v(83886559, this, receiverCity);
    }

    public void setReceiverDistrict(String receiverDistrict) {
        x.v(83886560, this, receiverDistrict);
    }

    public void setReceiverName(String receiverName) {
        x.v(83886561, this, receiverName);
    }

    public void setReceiverPhone(String receiverPhone) {
        x.v(83886562, this, receiverPhone);
    }

    public void setReceiverProvince(String receiverProvince) {
        x.v(83886563, this, receiverProvince);
    }

    public void setSex(String sex) {
        x.v(83886564, this, sex);
    }

    public void setTown(String town) {
        x.v(83886565, this, town);
    }

    public void setUser_id(String user_id) {
        x.v(83886566, this, user_id);
    }
}
