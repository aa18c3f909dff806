/*
 * Request holding a list of bill codes. The list starts null, and setBillCodes stores the caller's
 * list itself, not a copy.
 */
package com.brivitro.ztohand.realname.model.data;


import java.util.List;

/**
 * description : 查询收件人信息手机号 请求对象
 */
public class ReqReceiverPhone {
    private List<String> billCodes ;

    public List<String> getBillCodes() {
        return billCodes;
    }

    public void setBillCodes(List<String> billCodes) {
        this.billCodes = billCodes;
    }
}
