/*
 * Carries the details of one box returned by OrderApi.getExpressBoxDetail: its full code, an
 * integer status, and the name and location parts of the outlet it belongs to. Every text getter
 * except getAllCode passes its field through StringUtil.handleEmptySting rather than returning it
 * raw. Callers therefore see whatever that helper gives for a missing value, while getAllCode can
 * return null. getDisplayAddress is built from those processed getters, so the same handling
 * reaches the combined address.
 */
package com.brivitro.ztohand.pickup.order.bean;

import com.brivitro.base.net.BaseEntity;
import com.brivitro.base.utils.StringUtil;

public class TuxiBoxInfo extends BaseEntity {
    //途喜箱子全码
    private String allCode;
    //所属网点名称
    private String hallName;
    //所属网店所在省
    private String hallProvince;
    //所属网店所在市
    private String hallCity;
    //所属网店所在区
    private String hallDistrict;
    //所属网点所在地址
    private String hallAddress;
    //箱子状态
    private int status;

    public TuxiBoxInfo() {
    }

    public String getAllCode() {
        return allCode;
    }

    public void setAllCode(String allCode) {
        this.allCode = allCode;
    }

    public String getHallName() {
        return StringUtil.handleEmptySting(hallName);
    }

    public void setHallName(String hallName) {
        this.hallName = hallName;
    }

    public String getHallProvince() {
        return StringUtil.handleEmptySting(hallProvince);
    }

    public void setHallProvince(String hallProvince) {
        this.hallProvince = hallProvince;
    }

    public String getHallCity() {
        return StringUtil.handleEmptySting(hallCity);
    }

    public void setHallCity(String hallCity) {
        this.hallCity = hallCity;
    }

    public String getHallDistrict() {
        return StringUtil.handleEmptySting(hallDistrict);
    }

    public void setHallDistrict(String hallDistrict) {
        this.hallDistrict = hallDistrict;
    }

    public String getHallAddress() {
        return StringUtil.handleEmptySting(hallAddress);
    }

    public void setHallAddress(String hallAddress) {
        this.hallAddress = hallAddress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Joins province, city, district and street address in that order with no separators, so parts
     * P, C, D and A give PCDA. A new builder is used on each call, so the result follows the
     * current field values.
     */
    public String getDisplayAddress() {
        StringBuilder addressBuilder = new StringBuilder();
        addressBuilder.append(getHallProvince());
        addressBuilder.append(getHallCity());
        addressBuilder.append(getHallDistrict());
        addressBuilder.append(getHallAddress());
        return addressBuilder.toString();
    }
}
