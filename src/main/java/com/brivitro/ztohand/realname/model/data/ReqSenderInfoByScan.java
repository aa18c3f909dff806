/*
 * Request with a single data string, empty by default and stored as given with no parsing.
 */
package com.brivitro.ztohand.realname.model.data;


/**
 * description : 随机码获取寄件人信息 请求对象
 */
public class ReqSenderInfoByScan {
    private String data = "";

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
