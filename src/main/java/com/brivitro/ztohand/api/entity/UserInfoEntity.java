package com.brivitro.ztohand.api.entity;

import com.brivitro.sso.entity.SsoInfoEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * INFO_USER 返回的登录信息：登录账号或工号、是否允许登录本 APP、SSO 授权信息
 */
@Getter
@Setter
public class UserInfoEntity {
    private String code;
    private Boolean appFlag;
    private SsoInfoEntity sso;
}
