package com.brivitro.ztohand.realname.model.data;

import com.security.inner.enhance.x;

/**
 * Pairs a type with its content. Both default to empty strings.
 */
public class ReqRealNameSenderInfoBean {

    private String type = "";
    private String content = "";

    public String getContent() {
        return (String) x.l(83886470, this);
    }

    public String getType() {
        return (String) x.l(83886471, this);
    }

    public void setContent(String content) {
        x.v(83886472, this, content);
    }

    public void setType(String type) {
        x.v(83886473, this, type);
    }
}
