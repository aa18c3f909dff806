package com.brivitro.ztohand.pickup.task.api.entity;

import java.io.Serializable;

/**
 * The last operation the server records on a sender's orders (for example a cabinet or hive-box hand-over); the list row shows its description under the sender.
 */
public class RecOrderOperDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** kind of operation */
    private String operType;
    /** text the row shows (the server's spelling) */
    private String desciption;
    /** when it happened, as the server formats it */
    private String operTime;
    /** who did it */
    private String operator;

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public String getDesciption() {
        return desciption;
    }

    public void setDesciption(String desciption) {
        this.desciption = desciption;
    }

    public String getOperTime() {
        return operTime;
    }

    public void setOperTime(String operTime) {
        this.operTime = operTime;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
