package com.brivitro.ztohand.api.entity.response;

/**
 * 名片打印的临时 token 与其到期时间（毫秒），交给 H5
 */
public class TmpTokenResponse {
    private String token;
    private long expireTime;
}
