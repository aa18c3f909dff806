/*
 * Request with two free-form strings, a type and a content, both empty by default and
 * unconstrained by this class.
 */
package com.brivitro.ztohand.realname.model.data;


public class ReqRealNameSenderInfoBean {

    private String type = "";
    private String content = "";

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }
}
