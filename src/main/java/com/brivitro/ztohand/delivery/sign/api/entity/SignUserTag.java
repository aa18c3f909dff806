package com.brivitro.ztohand.delivery.sign.api.entity;

/**
 * 常用签收人标签：userTag 为签收人，flag 为标签类型
 */
public class SignUserTag {
    private String userTag;
    private String flag;
    private boolean checked;

    public String getUserTag() {
        return this.userTag;
    }

    public String getFlag() {
        return this.flag;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setUserTag(final String userTag) {
        this.userTag = userTag;
    }

    public void setFlag(final String flag) {
        this.flag = flag;
    }

    public void setChecked(final boolean checked) {
        this.checked = checked;
    }
}
