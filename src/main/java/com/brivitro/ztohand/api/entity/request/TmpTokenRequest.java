package com.brivitro.ztohand.api.entity.request;

/**
 * 名片打印的临时 token 请求：快递员手机号
 */
public class TmpTokenRequest {
    private final String pno;

    public TmpTokenRequest(String pno) {
        this.pno = pno;
    }
}
