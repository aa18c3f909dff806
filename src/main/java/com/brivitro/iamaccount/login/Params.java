package com.brivitro.iamaccount.login;

/**
 * 登录参数：口令加密用的 RSA 公钥（Base64 编码的 X.509）
 */
public class Params {

    private static final String PUBLIC_PARAM = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCe0DFhDboP+hbi26E04INdHxILSs265LeE+DusFXKfBrTbjJy9gyCfjh0KUAGQYCwh3qh2OtASQr6YgtGQhXm0kOEP45wq7SHQ9aS4rzidQOGCafl1bXm/coS5/oKDaPBsa47GnHJj5KkIa9RincVSoYjZnB1/KAmOwuuNXivuQQIDAQAB";

    public static String getPublicParam() {
        return PUBLIC_PARAM;
    }
}
