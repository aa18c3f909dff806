package com.brivitro.ztohand.smssend.api.entity.request;

/**
 * 系统模板填写的变量
 */
public class SMSData {
    private String time;
    private String address;
    private String otherMan;
    private String otherManMobile;
    private String thirdMan;
    private String thirdManMobile;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOtherMan() {
        return otherMan;
    }

    public void setOtherMan(String otherMan) {
        this.otherMan = otherMan;
    }

    public String getOtherManMobile() {
        return otherManMobile;
    }

    public void setOtherManMobile(String otherManMobile) {
        this.otherManMobile = otherManMobile;
    }

    public String getThirdMan() {
        return thirdMan;
    }

    public void setThirdMan(String thirdMan) {
        this.thirdMan = thirdMan;
    }

    public String getThirdManMobile() {
        return thirdManMobile;
    }

    public void setThirdManMobile(String thirdManMobile) {
        this.thirdManMobile = thirdManMobile;
    }
}
