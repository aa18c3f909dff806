/*
 * Holds one user's profile, session tokens and account flags as a plain mutable object, plus a
 * pre-deposit status that lives in the ShareManager store rather than in a field. Both stored
 * entries use a key built from a fixed prefix plus empCode, so each employee has separate entries.
 * setPreDepositStatus writes a status together with the current time; isNeedQueryPreDepositStatus
 * reads that time back to decide whether a fresh query is due, and isEnablePickupScan reads the
 * stored status. copyUser refreshes profile fields from another instance and leaves session and
 * login fields as they were.
 */
package com.brivitro.zto_hand_data_center.db;

import android.text.TextUtils;

import com.brivitro.base.utils.DateUtil;
import com.brivitro.zto_hand_data_center.sp.ShareManager;

/**
 * 用户信息
 */
public class User {
    /**
     * Status codes written through setPreDepositStatus. isNeedQueryPreDepositStatus compares
     * against a literal -1, which matches PRE_DEPOSIT_STATUS_UNKNOW.
     */
    public static final int PRE_DEPOSIT_STATUS_UNKNOW=-1;
    public static final int PRE_DEPOSIT_STATUS_ENABLE=0;
    public static final int PRE_DEPOSIT_STATUS_DISABLE=1;
    public static final int PRE_DEPOSIT_STATUS_UNUSED=2;
    public static final int PRE_DEPOSIT_STATUS_FROZEN=3;
    private boolean isOnLine;
    private String empCode;//用户empcode
    private String empName;
    private String siteName;
    private String siteCode;
    private String realType;
    private String city;
    private String mobile;
    private String cityId;
    private String provinceId;
    //isRealName，true已实名/false未实名
    private boolean ifRealName;
    private String province;
    private String mobileSn;
    private int verifyStatus;
    private String perFaceFlag;
    private String nickName;
    private String disableAfter;
    /**
     * Starts as an empty string, so a User built with the no-argument constructor returns "" here
     * rather than null. The full constructor overwrites it with whatever is passed, including
     * null.
     */
    private String county="";//区
    private String token;
    private String refreshToken;
    private String openId;
    private int swiftScanExpireStatus;
    private String swiftScanExpireDate;
    /**
     * code, salt, loginName and pickupMinBalanceLimit are set only through their setters. Neither
     * constructor nor copyUser touches them, so they stay null or 0 until set.
     */
    private String code;//登录账号或工号
    private String salt;
    private String loginName;//用户登录名
    private int pickupMinBalanceLimit;//揽件要求的最低余额

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * The parameter order differs from the field order: empCode comes before isOnLine. Callers
     * must pass arguments in this exact sequence.
     */
    public User(String empCode, boolean isOnLine, String empName, String siteName,
                String siteCode, String realType,
                String city, String mobile, String cityId, String provinceId,
                boolean ifRealName, String province, String mobileSn, int verifyStatus,
                String perFaceFlag, String nickName, String disableAfter, String county,
                String token, String refreshToken, String openId,
                int swiftScanExpireStatus, String swiftScanExpireDate) {
        this.empCode = empCode;
        this.isOnLine = isOnLine;
        this.empName = empName;
        this.siteName = siteName;
        this.siteCode = siteCode;
        this.realType = realType;
        this.city = city;
        this.mobile = mobile;
        this.cityId = cityId;
        this.provinceId = provinceId;
        this.ifRealName = ifRealName;
        this.province = province;
        this.mobileSn = mobileSn;
        this.verifyStatus = verifyStatus;
        this.perFaceFlag = perFaceFlag;
        this.nickName = nickName;
        this.disableAfter = disableAfter;
        this.county = county;
        this.token = token;
        this.refreshToken = refreshToken;
        this.openId = openId;
        this.swiftScanExpireStatus = swiftScanExpireStatus;
        this.swiftScanExpireDate = swiftScanExpireDate;
    }

    public int getSwiftScanExpireStatus() {
        return swiftScanExpireStatus;
    }

    public void setSwiftScanExpireStatus(int swiftScanExpireStatus) {
        this.swiftScanExpireStatus = swiftScanExpireStatus;
    }

    public String getSwiftScanExpireDate() {
        return swiftScanExpireDate;
    }

    public void setSwiftScanExpireDate(String swiftScanExpireDate) {
        this.swiftScanExpireDate = swiftScanExpireDate;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    public void setOnLine(boolean onLine) {
        isOnLine = onLine;
    }

    public String getRealType() {
        return realType;
    }

    public void setRealType(String realType) {
        this.realType = realType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public boolean isIfRealName() {
        return ifRealName;
    }

    public void setIfRealName(boolean ifRealName) {
        this.ifRealName = ifRealName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getMobileSn() {
        return mobileSn;
    }

    public void setMobileSn(String mobileSn) {
        this.mobileSn = mobileSn;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    /**
     * getIsOnLine/setIsOnLine read and write the same field as isOnLine/setOnLine. Likewise,
     * getIfRealName and isIfRealName return the same ifRealName value.
     */
    public boolean getIsOnLine() {
        return this.isOnLine;
    }

    public void setIsOnLine(boolean isOnLine) {
        this.isOnLine = isOnLine;
    }

    public boolean getIfRealName() {
        return this.ifRealName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public User() {
    }


    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    /**
     * Equality depends only on empCode. For example, two Users with empCode "A1" but different
     * tokens or names are equal. A User whose empCode is null or empty equals nothing, not even
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            if (obj instanceof User) {
                User user = (User) obj;
                // This guard avoids calling equals on a null empCode. It also keeps empty codes
                // from ever matching each other.
                if (!TextUtils.isEmpty(getEmpCode())) {
                    return getEmpCode().equals(user.getEmpCode());
                }
            }
        }
        return false;
    }

    /**
     * Returns true for every stored status except DISABLE, including UNKNOW, UNUSED and FROZEN.
     * The status is read from the store on each call.
     */
    public boolean isEnablePickupScan(){
        return getPreDepositStatus() != PRE_DEPOSIT_STATUS_DISABLE;
    }

    /**
     * 查询缓存是否失效 当天如果查询过预存款 则不重新查询
     */
    public boolean isNeedQueryPreDepositStatus(){
        // The key is the prefix followed by empCode. If empCode is null, Java string concatenation
        // makes the key end in "null", so all such users share one entry. The checks below treat
        // -1 as "no time stored".
        long keypreTime = ShareManager.getInstance().getLong(KEY_PRE_DEPOSIT_TIME+empCode);
        // A query is needed if any of these holds: no time is stored, the stored time falls on a
        // different day, the status is -1, or the status is DISABLE. For example, ENABLE stored at
        // 09:00 and checked at 15:00 the same day gives false; checked the next day it gives true.
        // A DISABLE status always gives true, so it is re-queried every time.
        return -1==keypreTime
                || !DateUtil.isSameDay(keypreTime,System.currentTimeMillis())
                || -1==getPreDepositStatus()
                || PRE_DEPOSIT_STATUS_DISABLE==getPreDepositStatus();
    }

    /**
     * Key prefixes. Each is joined with empCode, and the status and time entries must use the same
     * suffix for the cache check to line up.
     */
    private final static String KEY_PRE_DEPOSIT_STATUS = "KEY_PRE_DEPOSIT_STATUS";
    private final static String KEY_PRE_DEPOSIT_TIME = "KEY_PRE_DEPOSIT_TIME";

    /**
     * No in-memory copy is kept. Changing empCode makes this read a different user's entry.
     */
    public int getPreDepositStatus(){
        return ShareManager.getInstance().getInt(KEY_PRE_DEPOSIT_STATUS+empCode);
    }
    public void setPreDepositStatus(int preStatus){
        // The time is stored alongside the status under the same empCode suffix. This is what lets
        // isNeedQueryPreDepositStatus judge how old the status is.
        ShareManager.getInstance().putLong(KEY_PRE_DEPOSIT_TIME+empCode,System.currentTimeMillis());
        ShareManager.getInstance().putInt(KEY_PRE_DEPOSIT_STATUS+empCode,preStatus);
    }

    /**
     * 数据拷贝
     */
    public void copyUser(User user){
        // A null argument leaves this object unchanged.
        if(null!=user){
            // Only profile fields are copied. token, refreshToken, openId, the online flag, the
            // swift-scan fields, code, salt, loginName and pickupMinBalanceLimit keep their
            // current values. Because empCode is copied, later pre-deposit reads use the other
            // user's keys.
            setCity(user.getCity());
            setMobile(user.getMobile());
            setCityId(user.getCityId());
            setEmpCode(user.getEmpCode());
            setIfRealName(user.getIfRealName());
            setVerifyStatus(user.getVerifyStatus());
            setSiteName(user.getSiteName());
            setSiteCode(user.getSiteCode());
            setProvinceId(user.getProvinceId());
            setProvince(user.getProvince());
            setMobileSn(user.getMobileSn());
            setRealType(user.getRealType());
            setEmpName(user.getEmpName());
            setNickName(user.getNickName());
            setCounty(user.getCounty());
            setPerFaceFlag(user.getPerFaceFlag());
            setDisableAfter(user.getDisableAfter());
        }
    }

    public String getPerFaceFlag() {
        return perFaceFlag;
    }

    public void setPerFaceFlag(String perFaceFlag) {
        this.perFaceFlag = perFaceFlag;
    }

    public String getDisableAfter() {
        return disableAfter;
    }

    public void setDisableAfter(String disableAfter) {
        this.disableAfter = disableAfter;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public int getPickupMinBalanceLimit() {
        return pickupMinBalanceLimit;
    }

    public void setPickupMinBalanceLimit(int pickupMinBalanceLimit) {
        this.pickupMinBalanceLimit = pickupMinBalanceLimit;
    }
}
