package com.brivitro.iamaccount.config.model;

import java.util.List;

/**
 * 应用的登录配置（/mobile/config）
 */
public class ConfigInfo {
    public List<AvailableLoginMethod> availableLoginMethod;
    public String appIcon;
    public List<UserProtocol> userProtocol;
    public String registerUrl;
    public List<AvailableIdpMethod> availableIdpMethod;
}
