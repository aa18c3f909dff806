/*
 * Request holding one bill code, which is null until setBillCode is called.
 */
package com.brivitro.ztohand.realname.model.data;


/**
 * description : 获取收件人信息请求对象
 */
public class ReqReceiver {
    private String billCode ;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }
}
