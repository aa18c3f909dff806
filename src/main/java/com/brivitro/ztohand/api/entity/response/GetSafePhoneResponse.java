package com.brivitro.ztohand.api.entity.response;

import lombok.Getter;
import lombok.Setter;

/**
 * 绑定的隐私号
 */
@Getter
@Setter
public class GetSafePhoneResponse {

    private String xphone;
}
