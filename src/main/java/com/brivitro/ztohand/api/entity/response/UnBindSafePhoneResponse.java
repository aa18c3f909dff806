package com.brivitro.ztohand.api.entity.response;

import lombok.Getter;
import lombok.Setter;

/**
 * 解绑隐私号的返回
 */
@Getter
@Setter
public class UnBindSafePhoneResponse extends BusInfoResponse {
}
