package com.brivitro.ztohand.realname.model.data;

import com.security.inner.enhance.x;

/**
 * description : 获取收件人信息请求对象
 */
public class ReqReceiver {
    /**
     * No initializer, so billCode is null until set.
     */
    private String billCode ;

    public String getBillCode() {
        return (String) x.l(83886474, this);
    }

    public void setBillCode(String billCode) {
        x.v(83886475, this, billCode);
    }
}
