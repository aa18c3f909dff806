package com.brivitro.ztohand.delivery.task.api.data;

/**
 * 智能外呼的常用语（地址或原因）
 */
public class IntelligentAddresstBean {
    private String id;
    private String userAddress;
    private boolean checked;

    public String getId() {
        return this.id;
    }

    public String getUserAddress() {
        return this.userAddress;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setUserAddress(final String userAddress) {
        this.userAddress = userAddress;
    }

    public void setChecked(final boolean checked) {
        this.checked = checked;
    }
}
