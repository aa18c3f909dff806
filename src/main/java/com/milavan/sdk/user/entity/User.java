package com.milavan.sdk.user.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.milavan.login.api.UserInfoDO;
import com.milavan.sdk.user.api.face.FaceAuthStatusResponse;

import java.io.Serializable;
import java.util.Map;

/**
 * A logged-in account of the SDK (personal, CP or express account) with the profile the server
 * gave for it.
 */
public class User implements Serializable {
    private String userId;
    private String openID;
    private String cpCode;
    private String name;
    private String avatarUrl;
    private String phone;
    private String company;
    private String alipayId;
    private String identityCard;
    private boolean deviceFrozen;
    private long expireTime;
    private boolean faceVerificationEnabled;
    private boolean faceVerificationForced;
    private int faceVerificationStatus;

    public User() {
    }

    public static User from(UserInfoDO info) {
        User u = new User();
        if (info != null) {
            u.userId = info.cnUserId;
            u.openID = info.openId != null ? info.openId : info.cnUserId;
            u.cpCode = info.cpCode;
            u.name = info.name;
            u.avatarUrl = info.avatarUrl;
            u.phone = info.phone;
            u.company = info.company;
            u.alipayId = info.alipayId;
            u.identityCard = info.identityCard;
            u.deviceFrozen = info.deviceFrozen;
            u.expireTime = info.expireTime;
        }
        return u;
    }

    /** A copy of this user with the given fields (by property name) replaced. */
    public User combindUserform(Map map) {
        JSONObject json = (JSONObject) JSON.toJSON(this);
        if (map != null) {
            json.putAll(map);
        }
        return json.toJavaObject(User.class);
    }

    public void updateFaceAuthInfo(FaceAuthStatusResponse response) {
        if (response != null) {
            faceVerificationEnabled = response.enabled;
            faceVerificationForced = response.forced;
            faceVerificationStatus = response.status;
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getCpCode() {
        return cpCode;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAlipayId() {
        return alipayId;
    }

    public void setAlipayId(String alipayId) {
        this.alipayId = alipayId;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public boolean isDeviceFrozen() {
        return deviceFrozen;
    }

    public void setDeviceFrozen(boolean deviceFrozen) {
        this.deviceFrozen = deviceFrozen;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isFaceVerificationEnabled() {
        return faceVerificationEnabled;
    }

    public void setFaceVerificationEnabled(boolean faceVerificationEnabled) {
        this.faceVerificationEnabled = faceVerificationEnabled;
    }

    public boolean isFaceVerificationForced() {
        return faceVerificationForced;
    }

    public void setFaceVerificationForced(boolean faceVerificationForced) {
        this.faceVerificationForced = faceVerificationForced;
    }

    public int getFaceVerificationStatus() {
        return faceVerificationStatus;
    }

    public void setFaceVerificationStatus(int faceVerificationStatus) {
        this.faceVerificationStatus = faceVerificationStatus;
    }
}
