package com.brivitro.ztohand.api.entity.request;

import java.io.Serializable;

/**
 * 大笔（三段码）查询：运单号与寄收件地址
 */
public class GetBigPenRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    private String billCode;
    private String send_province;
    private String send_city;
    private String send_district;
    private String send_address;
    private String receive_province;
    private String receive_city;
    private String receive_district;
    private String receive_address;

    public String getBillCode() {
        return billCode;
    }

    public String getSend_province() {
        return send_province;
    }

    public String getSend_city() {
        return send_city;
    }

    public String getSend_district() {
        return send_district;
    }

    public String getSend_address() {
        return send_address;
    }

    public String getReceive_province() {
        return receive_province;
    }

    public String getReceive_city() {
        return receive_city;
    }

    public String getReceive_district() {
        return receive_district;
    }

    public String getReceive_address() {
        return receive_address;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setSend_province(String send_province) {
        this.send_province = send_province;
    }

    public void setSend_city(String send_city) {
        this.send_city = send_city;
    }

    public void setSend_district(String send_district) {
        this.send_district = send_district;
    }

    public void setSend_address(String send_address) {
        this.send_address = send_address;
    }

    public void setReceive_province(String receive_province) {
        this.receive_province = receive_province;
    }

    public void setReceive_city(String receive_city) {
        this.receive_city = receive_city;
    }

    public void setReceive_district(String receive_district) {
        this.receive_district = receive_district;
    }

    public void setReceive_address(String receive_address) {
        this.receive_address = receive_address;
    }
}
