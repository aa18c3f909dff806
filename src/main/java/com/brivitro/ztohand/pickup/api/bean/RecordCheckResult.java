package com.brivitro.ztohand.pickup.api.bean;

/**
 * 批量录单的单条校验结果
 */
public class RecordCheckResult {
    private int index;
    private boolean status;
    private String message;
    private int busType;
    private int waybillType;

    public int getIndex() {
        return index;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getBusType() {
        return busType;
    }

    public int getWaybillType() {
        return waybillType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setBusType(int busType) {
        this.busType = busType;
    }

    public void setWaybillType(int waybillType) {
        this.waybillType = waybillType;
    }
}
