package com.velmetia.scanservice.bean.member;

import android.support.annotation.Keep;

/**
 * Body of price/getPrice.
 */
@Keep
public class GetMemberPostData {
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
