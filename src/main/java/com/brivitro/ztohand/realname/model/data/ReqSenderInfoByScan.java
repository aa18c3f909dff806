package com.brivitro.ztohand.realname.model.data;

import com.security.inner.enhance.x;

/**
 * description : 随机码获取寄件人信息 请求对象
 */
public class ReqSenderInfoByScan {
    /**
     * data defaults to an empty string rather than null.
     */
    private String data = "";

    public String getData() {
        return (String) x.l(83886478, this);
    }

    public void setData(String data) {
        x.v(83886479, this, data);
    }
}
