/*
 * Holds a userId and an aydUserId pair, both null until set, with no checks on the values.
 * toString prints both.
 */
package com.brivitro.ztohand.pickup.api.bean;

/**
 * 用于获取 userId和aydUserId
 *
 */
public class PickupRealNameInfo {

    private String userId;
    private String aydUserId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAydUserId() {
        return aydUserId;
    }

    public void setAydUserId(String aydUserId) {
        this.aydUserId = aydUserId;
    }

    @Override
    public String toString() {
        return "PickupRealNameInfo{" +
                "userId='" + userId + '\'' +
                ", aydUserId='" + aydUserId + '\'' +
                '}';
    }
}
