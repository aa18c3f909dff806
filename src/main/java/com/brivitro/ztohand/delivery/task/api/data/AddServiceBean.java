/*
 * Holds one value-added service entry attached to a task, with plain accessors and a display-ready
 * form of the latest sign time.
 */
package com.brivitro.ztohand.delivery.task.api.data;

import android.text.TextUtils;

import com.brivitro.base.net.BaseEntity;

public class AddServiceBean extends BaseEntity {

    private int vaType;
    private String val;
    private String val2;
    private int payOk;
    private String lpCode;
    private String orderId;
    private String lastSignDate;

    /**
     * Returns a labelled string for display, e.g. a stored value X gives "最晚签收时间：X", and returns
     * null when the field is null or empty. This class has no setter for the field.
     */
    public String getLastSignDate() {
        return TextUtils.isEmpty(lastSignDate) ? null : "最晚签收时间：" + lastSignDate;
    }

    public int getPayOk() {
        return payOk;
    }

    public void setPayOk(int payOk) {
        this.payOk = payOk;
    }

    public int getVaType() {
        return vaType;
    }

    public void setVaType(int vaType) {
        this.vaType = vaType;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getVal2() {
        return val2;
    }

    public void setVal2(String val2) {
        this.val2 = val2;
    }

    public String getLpCode() {
        return lpCode;
    }

    public void setLpCode(String lpCode) {
        this.lpCode = lpCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        // Prints the raw lastSignDate field, not the labelled form that the getter returns.
        return "AddServiceBean{" +
                "vaType=" + vaType +
                ", val='" + val + '\'' +
                ", val2='" + val2 + '\'' +
                ", payOk=" + payOk +
                ", lpCode='" + lpCode + '\'' +
                ", orderId='" + orderId + '\'' +
                ", lastSignDate='" + lastSignDate + '\'' +
                '}';
    }
}
