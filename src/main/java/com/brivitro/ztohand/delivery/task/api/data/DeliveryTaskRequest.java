package com.brivitro.ztohand.delivery.task.api.data;

/**
 * 派件任务列表、分组和路线规划的查询条件
 */
public class DeliveryTaskRequest {
    private String beginDate;
    private String endDate;
    private int beginRow;
    private int endRow;
    private String status;
    private String flag;
    private String valueAddedType;
    private String customerTagType;
    private String telContactResult;
    private String latitude;
    private String longitude;
    private String deviceId;

    public String getBeginDate() {
        return this.beginDate;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public int getBeginRow() {
        return this.beginRow;
    }

    public int getEndRow() {
        return this.endRow;
    }

    public String getStatus() {
        return this.status;
    }

    public String getFlag() {
        return this.flag;
    }

    public String getValueAddedType() {
        return this.valueAddedType;
    }

    public String getCustomerTagType() {
        return this.customerTagType;
    }

    public String getTelContactResult() {
        return this.telContactResult;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setBeginDate(final String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(final String endDate) {
        this.endDate = endDate;
    }

    public void setBeginRow(final int beginRow) {
        this.beginRow = beginRow;
    }

    public void setEndRow(final int endRow) {
        this.endRow = endRow;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setFlag(final String flag) {
        this.flag = flag;
    }

    public void setValueAddedType(final String valueAddedType) {
        this.valueAddedType = valueAddedType;
    }

    public void setCustomerTagType(final String customerTagType) {
        this.customerTagType = customerTagType;
    }

    public void setTelContactResult(final String telContactResult) {
        this.telContactResult = telContactResult;
    }

    public void setLatitude(final String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(final String longitude) {
        this.longitude = longitude;
    }

    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "DeliveryTaskRequest(beginDate=" + this.getBeginDate() + ", endDate=" + this.getEndDate() + ", beginRow=" + this.getBeginRow() + ", endRow=" + this.getEndRow() + ", status=" + this.getStatus() + ", flag=" + this.getFlag() + ", valueAddedType=" + this.getValueAddedType() + ", customerTagType=" + this.getCustomerTagType() + ", telContactResult=" + this.getTelContactResult() + ", latitude=" + this.getLatitude() + ", longitude=" + this.getLongitude() + ", deviceId=" + this.getDeviceId() + ")";
    }
}
