package com.brivitro.ztohand.bigpen.bean.net.request;

import java.io.Serializable;

/**
 * 大头笔/报价查询条件：寄件地、收件地和重量
 */
public class ReqBpQueryBean implements Serializable {

    private String send_province;
    private String send_city;
    private String send_district;
    private String send_address;
    private String receive_province;
    private String receive_city;
    private String receive_district;
    private String receive_address;
    private String weight = "";

    public String getSend_province() {
        return send_province;
    }

    public void setSend_province(String send_province) {
        this.send_province = send_province;
    }

    public String getSend_city() {
        return send_city;
    }

    public void setSend_city(String send_city) {
        this.send_city = send_city;
    }

    public String getSend_district() {
        return send_district;
    }

    public void setSend_district(String send_district) {
        this.send_district = send_district;
    }

    public String getSend_address() {
        return send_address;
    }

    public void setSend_address(String send_address) {
        this.send_address = send_address;
    }

    public String getReceive_province() {
        return receive_province;
    }

    public void setReceive_province(String receive_province) {
        this.receive_province = receive_province;
    }

    public String getReceive_city() {
        return receive_city;
    }

    public void setReceive_city(String receive_city) {
        this.receive_city = receive_city;
    }

    public String getReceive_district() {
        return receive_district;
    }

    public void setReceive_district(String receive_district) {
        this.receive_district = receive_district;
    }

    public String getReceive_address() {
        return receive_address;
    }

    public void setReceive_address(String receive_address) {
        this.receive_address = receive_address;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * 条件不全时返回提示，齐全时返回空串
     */
    public String jugeRequestBean() {
        if (isEmpty(send_province) || isEmpty(send_city)) {
            return "请选择寄件地址";
        }
        if (isEmpty(receive_province) || isEmpty(receive_city)) {
            return "请选择目的地";
        }
        return "";
    }

    /**
     * 重量不合法（空、不是数字或不大于 0）时按 1 公斤
     */
    public void resetWeight() {
        try {
            if (isEmpty(weight) || Double.parseDouble(weight) <= 0) {
                weight = "1";
            }
        } catch (NumberFormatException e) {
            weight = "1";
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

}
