package com.brivitro.ztohand.bigpen.bean.net.response;

import java.io.Serializable;

/**
 * 大头笔/报价查询结果：运费、时效（小时）、大头笔和集包地
 */
public class RspBpQueryBean implements Serializable {

    private String sumMoney;
    private String hour;
    private String mark;
    private String bagNum;

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getBagNum() {
        return bagNum;
    }

    public void setBagNum(String bagNum) {
        this.bagNum = bagNum;
    }

}
