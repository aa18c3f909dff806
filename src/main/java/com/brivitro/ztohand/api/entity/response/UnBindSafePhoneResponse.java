package com.brivitro.ztohand.api.entity.response;

/**
 * 解绑隐私号的返回
 */
public class UnBindSafePhoneResponse extends BusInfoResponse {
}
