package com.brivitro.ztohand.web.bean;

/**
 * H5 发起呼叫的参数：号码、姓名与关联的运单号
 */
public class ToCall {

    private String num;
    private String name;
    private String[] codes;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getCodes() {
        return codes;
    }

    public void setCodes(String[] codes) {
        this.codes = codes;
    }
}
