package com.brivitro.ztohand.api.entity;

import com.brivitro.sso.entity.SsoInfoEntity;

/**
 * INFO_USER 返回的登录信息：登录账号或工号、是否允许登录本 APP、SSO 授权信息
 */
public class UserInfoEntity {
    private String code;
    private Boolean appFlag;
    private SsoInfoEntity sso;

    public String getCode() {
        return code;
    }

    public Boolean getAppFlag() {
        return appFlag;
    }

    public SsoInfoEntity getSso() {
        return sso;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAppFlag(Boolean appFlag) {
        this.appFlag = appFlag;
    }

    public void setSso(SsoInfoEntity sso) {
        this.sso = sso;
    }
}
