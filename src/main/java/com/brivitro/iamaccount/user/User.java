package com.brivitro.iamaccount.user;

import java.util.Map;

/**
 * IAM 用户信息
 */
public class User {
    public String union_id;
    public String username;
    public String nickname;
    public String mobile;
    public String access_token;
    public String refresh_token;
    public long expires_in;
    /**
     * 业务方自定义字段，如 userId
     */
    public Map<String, String> selfCustomizedFields;
}
