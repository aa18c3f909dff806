package com.brivitro.iamaccount.config.model;

/**
 * 服务端配置的一种登录方式
 */
public class AvailableLoginMethod {

    public enum LoginMode {
        SMS, PASSWORD, UNKNOWN
    }

    /**
     * 没有可识别的登录方式时使用
     */
    public static final LoginMode DEFAULT_LOGIN_MODE = LoginMode.SMS;

    public String mode;

    public static LoginMode getLoginMode(AvailableLoginMethod method) {
        if (method != null && method.mode != null) {
            for (LoginMode mode : LoginMode.values()) {
                if (mode != LoginMode.UNKNOWN && mode.name().equalsIgnoreCase(method.mode)) {
                    return mode;
                }
            }
        }
        return LoginMode.UNKNOWN;
    }
}
