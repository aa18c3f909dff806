package com.brivitro.ztohand.api.entity.response;

import lombok.Getter;
import lombok.Setter;

/**
 * 解绑的隐私号
 */
@Getter
@Setter
public class UnBindSafePhoneResultResponse {

    private String xphone;
}
